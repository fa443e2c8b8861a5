package app.course.content;

// Marker interface without members.
public interface LessonMarker {}
