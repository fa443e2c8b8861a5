package app.model

/**
 * How an AI chat debug message reads: success, error, warning or plain information.
 */
enum class DebugLevel { SUCCESS, ERROR, WARNING, INFO }
