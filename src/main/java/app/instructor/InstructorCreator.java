package app.instructor;

/**
 * Hilt-style entry point of the activity component (ActivityComponent implements it); it declares
 * no members.
 */
public interface InstructorCreator {
}
