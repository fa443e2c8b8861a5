/*
 * Empty interface: it declares no methods, so implementing it adds only the type.
 */
package app.rooms.ui;

public interface RoomEventMarker {}
