package app.coursecontent.upload

/** The upload screens' navigator; the my-courses view model holds it and opens nothing through it. */
class UploadNavigator
