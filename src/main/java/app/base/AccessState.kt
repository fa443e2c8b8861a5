package app.base

/** A state of a screen's request (loading, success, error, empty) under the name the access-plans screen reads it by. */
typealias AccessState = AppBaseModel
