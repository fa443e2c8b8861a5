package app.repository

/** A no-argument singleton of the app component (SwitchingProvider); nothing reads its members. */
class ReportRepository
