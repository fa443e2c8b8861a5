// Stand-in for the app's backend server, which can't be had here: the meet routes of StubBackend (rooms, entry and join, sessions, participants, members, leave, and the join page the app's WebView opens).
package stub.backend;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import static stub.backend.Http.*;

final class MeetRoutes {
    static final List<String> ROLES = List.of("operator", "provider", "presenter", "user");
    static final List<String> HOSTS = List.of("owner", "operator");

    private final StubBackend b;
    private final Store s;

    MeetRoutes(StubBackend b) {
        this.b = b;
        this.s = b.store;
    }

    void register() {
        b.route("GET", "meet/rooms", this::rooms);
        b.route("POST", "meet/rooms", (r, p) -> {
            Store.Room room = new Store.Room();
            fields(room, new V(r.json()), true);
            room.id = s.next();
            room.hashId = rand(10);
            room.status = "active";
            room.createdAt = room.updatedAt = now();
            Store.RoomMember owner = new Store.RoomMember();
            owner.userId = r.user.id;
            owner.role = "owner";
            owner.joinedAt = room.createdAt;
            room.members.add(owner);
            s.rooms.put(room.hashId, room);
            return o("data", roomDto(room, r.user));
        });
        b.route("GET", "meet/rooms/{}", (r, p) -> {
            Store.Room room = room(p[0]);
            member(room, r.user);
            return o("data", details(room, r.user));
        });
        b.route("PUT", "meet/rooms/{}", (r, p) -> {
            Store.Room room = hosted(r, p[0]);
            fields(room, new V(r.json()), false);
            room.updatedAt = now();
            return o("data", details(room, r.user));
        });
        b.route("DELETE", "meet/rooms/{}", (r, p) -> {
            Store.Room room = room(p[0]);
            if (!member(room, r.user).role.equals("owner")) throw error(403, "Only the room owner can delete it.");
            s.rooms.remove(room.hashId);
            return o("message", "Room deleted.");
        });
        b.route("GET", "meet/rooms/{}/sessions", this::sessions);
        b.route("DELETE", "meet/rooms/{}/sessions/{}", (r, p) -> {
            Store.Room room = hosted(r, p[0]);
            Store.Session se = session(room, p[1]);
            if (se.endedAt == null) throw error(409, "The session is still running.");
            room.sessions.remove(se);
            return o("message", "Session deleted.");
        });
        b.route("GET", "meet/rooms/{}/sessions/{}/participants", this::participants);
        b.route("GET", "meet/rooms/{}/members", this::members);
        b.route("POST", "meet/rooms/{}/members", this::addMember);
        b.route("PUT", "meet/rooms/{}/members/{}", (r, p) -> {
            Store.Room room = hosted(r, p[0]);
            Store.RoomMember m = target(room, p[1]);
            V v = new V(r.json());
            String role = role(v);
            v.done();
            if (m.role.equals("owner")) throw error(403, "The owner's role can't be changed.");
            m.role = role;
            return o("message", "Role updated.");
        });
        b.route("DELETE", "meet/rooms/{}/members/{}", (r, p) -> {
            Store.Room room = hosted(r, p[0]);
            Store.RoomMember m = target(room, p[1]);
            if (m.role.equals("owner")) throw error(403, "The owner can't be removed.");
            room.members.remove(m);
            return o("message", "Member removed.");
        });
        b.route("POST", "meet/rooms/{}/leave", (r, p) -> {
            Store.Room room = room(p[0]);
            Store.RoomMember m = member(room, r.user);
            if (m.role.equals("owner")) throw error(403, "The owner can't leave the room; delete it instead.");
            Store.Session se = active(room);
            if (se != null) leave(se, r.user.id);
            room.members.remove(m);
            return o("message", "You left the room.");
        });
        b.route("GET", "meet/entry/{}", (r, p) -> {
            Store.Room room = room(p[0]);
            Store.RoomMember m = memberOf(room, r.user);
            boolean guests = room.allowGuests && room.status.equals("active");
            return o("data", o("room", o("hash_id", room.hashId, "title", room.title, "enable_watermark", room.watermark),
                    "access", o("is_member", m != null, "member_role", m == null ? null : m.role, "can_join_as_guest", guests,
                            "requires_guest_password", guests && room.guestPassword != null && !room.guestPassword.isEmpty())));
        });
        b.route("POST", "meet/entry/{}", this::join);
        b.openRoute("GET", "meet/live/{}", this::livePage);
        b.openRoute("GET", "meet/live/{}/leave", (r, p) -> {
            Store.User u = s.userByRef(String.valueOf(r.q("user")));
            Store.Session se = liveSession(p[0]);
            if (u == null || se == null) throw notFound("Session");
            leave(se, u.id);
            return Resp.html("<html><body><p>You left the session.</p></body></html>");
        });
    }

    // ---- lookups -------------------------------------------------------------------------------

    private Store.Room room(String hash) {
        Store.Room room = s.rooms.get(hash);
        if (room == null) throw notFound("Room");
        return room;
    }

    private Store.Room hosted(Req r, String hash) {
        Store.Room room = room(hash);
        host(room, r.user);
        return room;
    }

    private static Store.RoomMember memberOf(Store.Room room, Store.User u) {
        for (Store.RoomMember m : room.members) if (m.userId == u.id) return m;
        return null;
    }

    private static Store.RoomMember member(Store.Room room, Store.User u) {
        Store.RoomMember m = memberOf(room, u);
        if (m == null) throw error(403, "You are not a member of this room.");
        return m;
    }

    private static Store.RoomMember host(Store.Room room, Store.User u) {
        Store.RoomMember m = member(room, u);
        if (!HOSTS.contains(m.role)) throw error(403, "Only the room's owner or operators can do this.");
        return m;
    }

    private Store.RoomMember target(Store.Room room, String ref) {
        Store.User u = s.userByRef(ref);
        Store.RoomMember m = u == null ? null : memberOf(room, u);
        if (m == null) throw notFound("Member");
        return m;
    }

    private static Store.Session session(Store.Room room, String uuid) {
        for (Store.Session se : room.sessions) if (se.uuid.equals(uuid)) return se;
        throw notFound("Session");
    }

    /** The running session, after ending one that outlived the room's time limit. */
    private static Store.Session active(Store.Room room) {
        for (Store.Session se : room.sessions) {
            if (se.endedAt != null) continue;
            if (room.timeLimit > 0 && Http.minutes(se.startedAt, null) >= room.timeLimit) {
                String end = Instant.parse(se.startedAt).plus(Duration.ofMinutes(room.timeLimit)).toString();
                for (Store.Participant pt : se.participants.values())
                    for (Store.Visit vi : pt.visits) if (vi.leftAt == null) vi.leftAt = end;
                se.endedAt = end;
                continue;
            }
            return se;
        }
        return null;
    }

    private Store.Session liveSession(String uuid) {
        for (Store.Room room : s.rooms.values()) for (Store.Session se : room.sessions) if (se.uuid.equals(uuid)) return se;
        return null;
    }

    private static long online(Store.Session se, boolean guestsOnly) {
        return se.participants.values().stream()
                .filter(pt -> !guestsOnly || pt.role.equals("guest"))
                .filter(pt -> pt.visits.stream().anyMatch(vi -> vi.leftAt == null)).count();
    }

    private static void leave(Store.Session se, int userId) {
        Store.Participant pt = se.participants.get(userId);
        if (pt != null) for (Store.Visit vi : pt.visits) if (vi.leftAt == null) vi.leftAt = now();
        if (se.endedAt == null && online(se, false) == 0) se.endedAt = now();
    }

    // ---- views ---------------------------------------------------------------------------------

    private static String displayStatus(Store.Room room) {
        if (room.status.equals("inactive")) return "inactive";
        if (room.type.equals("scheduled") && room.sessions.isEmpty()) return "scheduled";
        return "active";
    }

    private JsonObject details(Store.Room room, Store.User me) {
        boolean host = HOSTS.contains(member(room, me).role);
        int sessionMinutes = 0, userMinutes = 0;
        long guests = 0;
        for (Store.Session se : room.sessions) {
            sessionMinutes += Http.minutes(se.startedAt, se.endedAt);
            for (Store.Participant pt : se.participants.values()) {
                userMinutes += minutes(pt);
                if (pt.role.equals("guest")) guests++;
            }
        }
        return o("hash_id", room.hashId, "title", room.title, "type", room.type, "status", room.status,
                "display_status", displayStatus(room),
                "settings", o("capacity", room.capacity, "session_time_limit", room.timeLimit, "allow_guests", room.allowGuests,
                        "guest_limit", room.guestLimit, "guest_password", host ? room.guestPassword : null,
                        "admin_must_join_first", room.adminFirst, "enable_waiting_room", room.waitingRoom,
                        "enable_cloud_recording", room.cloudRec, "allow_user_recording", room.userRec, "enable_watermark", room.watermark),
                "users_count", room.members.size(), "guests_count", guests, "sessions_count", room.sessions.size(),
                "total_sessions_duration", sessionMinutes, "total_users_duration", userMinutes,
                "created_at", room.createdAt, "updated_at", room.updatedAt);
    }

    private JsonObject roomDto(Store.Room room, Store.User me) {
        Store.Session se = active(room);
        Store.RoomMember m = memberOf(room, me);
        return o("id", room.id, "hash_id", room.hashId, "title", room.title, "type", room.type, "status", room.status,
                "display_status", displayStatus(room), "capacity", room.capacity, "session_time_limit", room.timeLimit,
                "allow_guests", room.allowGuests, "guest_limit", room.guestLimit, "admin_must_join_first", room.adminFirst,
                "enable_waiting_room", room.waitingRoom, "enable_cloud_recording", room.cloudRec,
                "allow_user_recording", room.userRec, "enable_watermark", room.watermark, "user_role", m == null ? null : m.role,
                "has_active_session", se != null, "active_session_id", se == null ? null : se.uuid, "next_schedule", null,
                "entry_url", b.baseUrl() + "meet/entry/" + room.hashId, "created_at", room.createdAt, "updated_at", room.updatedAt);
    }

    private static int minutes(Store.Participant pt) {
        int sum = 0;
        for (Store.Visit vi : pt.visits) sum += Http.minutes(vi.joinedAt, vi.leftAt);
        return sum;
    }

    private static JsonObject sessionJson(Store.Session se) {
        int total = 0;
        for (Store.Participant pt : se.participants.values()) total += minutes(pt);
        return o("uuid", se.uuid, "status", se.endedAt == null ? "active" : "ended", "started_at", se.startedAt,
                "ended_at", se.endedAt, "duration_minutes", Http.minutes(se.startedAt, se.endedAt),
                "participants_count", se.participants.size(), "total_minutes", total, "amount", 0,
                "created_at", se.startedAt, "updated_at", se.endedAt != null ? se.endedAt : se.startedAt, "video_file", null);
    }

    // ---- handlers ------------------------------------------------------------------------------

    /** Validates a create (all fields required) or an update (each field optional), then applies it. */
    private static void fields(Store.Room room, V v, boolean create) {
        String title = v.str("title", create, 100);
        String type = create ? v.str("type", true, 20) : null;
        Integer cap = v.integer("capacity", create, 0, 1000), limit = v.integer("session_time_limit", create, 0, 1440); // 0: unlimited
        Boolean guests = v.bool("allow_guests", create);
        String pw = v.str("guest_password", false, 50);
        Integer guestLimit = v.integer("guest_limit", false, 0, 1000);
        Boolean af = v.bool("admin_must_join_first", create), wr = v.bool("enable_waiting_room", create);
        Boolean cr = v.bool("enable_cloud_recording", create), ur = v.bool("allow_user_recording", create);
        Boolean wm = v.bool("enable_watermark", create);
        String status = create ? null : v.str("status", false, 20);
        if (type != null && !List.of("permanent", "scheduled").contains(type)) v.error("type", "The type must be permanent or scheduled.");
        if (status != null && !List.of("active", "inactive").contains(status)) v.error("status", "The status must be active or inactive.");
        int capNow = cap != null ? cap : room.capacity;
        if (guestLimit != null && capNow > 0 && guestLimit > capNow) v.error("guest_limit", "The guest_limit may not exceed the capacity.");
        v.done();
        if (title != null) room.title = title;
        if (type != null) room.type = type;
        if (cap != null) room.capacity = cap;
        if (limit != null) room.timeLimit = limit;
        if (guests != null) room.allowGuests = guests;
        if (pw != null) room.guestPassword = pw;
        if (guestLimit != null) room.guestLimit = guestLimit;
        if (af != null) room.adminFirst = af;
        if (wr != null) room.waitingRoom = wr;
        if (cr != null) room.cloudRec = cr;
        if (ur != null) room.userRec = ur;
        if (wm != null) room.watermark = wm;
        if (status != null) room.status = status;
    }

    private static String role(V v) {
        String role = v.str("role", true, 20);
        if (role != null && !ROLES.contains(role)) v.error("role", "The role must be one of " + ROLES + ".");
        return role;
    }

    private Object rooms(Req r, String[] p) {
        String title = r.filter("title"), status = r.filter("status"), type = r.filter("type");
        String from = r.dateFilter("created_at_from"), to = r.dateFilter("created_at_to");
        List<JsonObject> items = new ArrayList<>();
        for (Store.Room room : s.rooms.values()) {
            Store.RoomMember m = memberOf(room, r.user);
            if (m == null || !contains(room.title, title)) continue;
            if (status != null && !status.equals(room.status) && !status.equals(displayStatus(room))) continue;
            if (type != null && !type.equals(room.type) && !type.equals(m.role)) continue;
            if (!inRange(room.createdAt, from, to)) continue;
            items.add(o("hash_id", room.hashId, "title", room.title, "display_status", displayStatus(room),
                    "current_user_role", m.role, "created_at", room.createdAt, "status", room.status, "type", room.type));
        }
        return page(r, items, "-created_at", 10);
    }

    private Object sessions(Req r, String[] p) {
        Store.Room room = hosted(r, p[0]);
        active(room);
        String ended = r.filter("is_ended");
        String startFrom = r.dateFilter("started_at_from"), startTo = r.dateFilter("started_at_to");
        String endFrom = r.dateFilter("ended_at_from"), endTo = r.dateFilter("ended_at_to");
        List<JsonObject> items = new ArrayList<>();
        for (Store.Session se : room.sessions) {
            if (!inRange(se.startedAt, startFrom, startTo)) continue;
            if (!inRange(se.endedAt, endFrom, endTo)) continue;
            if (ended != null && (se.endedAt != null) != (ended.equals("true") || ended.equals("1"))) continue;
            items.add(sessionJson(se));
        }
        return page(r, items, "-started_at", 10);
    }

    private Object participants(Req r, String[] p) {
        Store.Room room = hosted(r, p[0]);
        Store.Session se = session(room, p[1]);
        String role = r.filter("role"), search = r.filter("search");
        List<JsonObject> items = new ArrayList<>();
        for (Store.Participant pt : se.participants.values()) {
            Store.User u = s.users.get(pt.userId);
            if (role != null && !role.equals(pt.role)) continue;
            if (search != null && !contains(u.first + " " + u.last, search) && !contains(u.cc + u.number, search)) continue;
            List<JsonObject> devices = new ArrayList<>();
            String first = null, last = null;
            boolean online = false;
            for (Store.Visit vi : pt.visits) {
                devices.add(o("name", vi.name, "platform", vi.platform, "duration_minutes", Http.minutes(vi.joinedAt, vi.leftAt),
                        "joined_at", vi.joinedAt, "left_at", vi.leftAt));
                if (first == null || vi.joinedAt.compareTo(first) < 0) first = vi.joinedAt;
                if (vi.leftAt == null) online = true;
                else if (last == null || vi.leftAt.compareTo(last) > 0) last = vi.leftAt;
            }
            items.add(o("user", b.userJson(u), "role", pt.role, "total_duration_minutes", minutes(pt),
                    "device_count", pt.visits.stream().map(vi -> vi.name).distinct().count(), "first_join_time", first,
                    "last_left_time", online ? null : last, "devices", devices));
        }
        return page(r, items, "first_join_time", 10);
    }

    private Object members(Req r, String[] p) {
        Store.Room room = room(p[0]);
        member(room, r.user);
        String role = r.filter("role"), search = r.filter("search");
        List<JsonObject> items = new ArrayList<>();
        for (Store.RoomMember m : room.members) {
            Store.User u = s.users.get(m.userId);
            if (role != null && !role.equals(m.role)) continue;
            if (search != null && !contains(u.first + " " + u.last, search) && !contains(u.cc + u.number, search)) continue;
            int attended = 0, total = 0;
            for (Store.Session se : room.sessions) {
                Store.Participant pt = se.participants.get(u.id);
                if (pt == null) continue;
                attended++;
                total += minutes(pt);
            }
            items.add(o("user", b.userJson(u), "role", m.role, "total_sessions_attended", attended,
                    "total_duration_minutes", total, "joined_at", m.joinedAt));
        }
        return page(r, items, "joined_at", 10);
    }

    private Object addMember(Req r, String[] p) {
        Store.Room room = hosted(r, p[0]);
        V v = new V(r.json());
        String key = StubBackend.phone(v, "phone_cc", "phone_number");
        String role = role(v);
        v.done();
        Store.User u = s.userByPhone(key);
        if (u == null) throw notFound("User with this phone number");
        if (memberOf(room, u) != null) throw error(409, "This user is already a member of the room.");
        Store.RoomMember m = new Store.RoomMember();
        m.userId = u.id;
        m.role = role;
        m.joinedAt = now();
        room.members.add(m);
        return o("message", "Member added.");
    }

    private Object join(Req r, String[] p) {
        Store.Room room = room(p[0]);
        V v = new V(r.json());
        String password = v.str("guest_password", false, 50);
        Boolean asGuest = v.bool("join_as_guest", false);
        v.done();
        if (!room.status.equals("active")) throw error(403, "The room is not active.");
        Store.RoomMember m = memberOf(room, r.user);
        Store.Session se = active(room);
        String role;
        if (m != null && !Boolean.TRUE.equals(asGuest)) {
            role = m.role;
        } else {
            if (!room.allowGuests) throw error(403, "Guests can't join this room.");
            if (room.guestPassword != null && !room.guestPassword.isEmpty() && !room.guestPassword.equals(password))
                throw invalid("guest_password", "The guest password is not correct.");
            if (se != null && room.guestLimit != null && room.guestLimit > 0 && online(se, true) >= room.guestLimit)
                throw error(409, "The room's guest limit is reached.");
            role = "guest";
        }
        if (se == null && room.adminFirst && !HOSTS.contains(role)) throw error(409, "The host has not started the session yet.");
        if (se != null && room.capacity > 0 && online(se, false) >= room.capacity && se.participants.get(r.user.id) == null)
            throw error(409, "The room is full.");
        if (se == null) {
            se = new Store.Session();
            se.uuid = java.util.UUID.randomUUID().toString();
            se.startedAt = now();
            room.sessions.add(se);
        }
        Store.Participant pt = se.participants.computeIfAbsent(r.user.id, id -> new Store.Participant());
        pt.userId = r.user.id;
        pt.role = role;
        for (Store.Visit vi : pt.visits) if (vi.leftAt == null) vi.leftAt = now();
        Store.Visit vi = new Store.Visit();
        vi.name = r.token.deviceName;
        vi.platform = r.token.platform;
        vi.joinedAt = now();
        pt.visits.add(vi);
        return o("data", o("join_url", b.baseUrl() + "meet/live/" + se.uuid + "?user=" + r.user.hashId,
                "enable_watermark", room.watermark,
                "watermark_text", (r.user.first + " " + r.user.last).trim() + " +" + r.user.cc + r.user.number));
    }

    private Object livePage(Req r, String[] p) {
        String user = r.q("user");
        if (p[0].startsWith("content-"))
            return Resp.html("<html><body><h1>Online class " + p[0].substring(8) + "</h1><p>Joined as " + user + ".</p></body></html>");
        Store.Session se = liveSession(p[0]);
        if (se == null) throw notFound("Session");
        return Resp.html("<html><body><h1>Meeting " + se.uuid + "</h1><p>" + online(se, false) + " online; joined as " + user
                + (se.endedAt != null ? "; the session has ended" : "") + ".</p><p><a href=\"" + b.baseUrl() + "meet/live/" + se.uuid
                + "/leave?user=" + user + "\">Leave</a></p></body></html>");
    }
}
