package app.courses
