package app.auth

/** The phone form's state; the view model makes one at start and keeps nothing in it. */
class AuthFormState
