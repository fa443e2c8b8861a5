// Stand-in for the app's backend server, which can't be had here: the in-memory store of StubBackend (users, tokens, courses, rooms, wallet, orders, AI chats, uploads).
package stub.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Store {
    private int nextId = 1;

    int next() {
        return nextId++;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new LinkedHashMap<>();
    final Map<String, String[]> otps = new HashMap<>(); // phone key -> {code, cc, number}
    final Map<Integer, String[]> phoneChanges = new HashMap<>(); // user id -> {code, cc, number}
    final Map<String, String> lastCodes = new HashMap<>(); // phone key -> last code sent
    final Map<String, Course> courses = new LinkedHashMap<>();
    final Map<String, FileRef> files = new HashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<SubPlan> subPlans = new ArrayList<>();
    final Map<String, Conversation> conversations = new LinkedHashMap<>();
    final List<Release> releases = new ArrayList<>();

    static String phoneKey(String cc, String number) {
        return Http.digits(cc) + Http.digits(number).replaceFirst("^0+", "");
    }

    User userByPhone(String key) {
        for (User u : users.values()) if (phoneKey(u.cc, u.number).equals(key)) return u;
        return null;
    }

    User userByRef(String ref) {
        for (User u : users.values()) if (u.hashId.equals(ref) || String.valueOf(u.id).equals(ref)) return u;
        return null;
    }

    static final class User {
        int id;
        String hashId, first, last, cc, number, createdAt;
        FileRef avatar;
        long balance;
        String balanceUpdatedAt;
        final List<Tx> txs = new ArrayList<>();
        String proUntil;
    }

    static final class Token {
        int id, userId;
        String value, name, deviceId, deviceName, platform, createdAt, lastUsed;
        boolean temp; // a registration token: only complete-registration takes it
        String cc, number; // the phone a registration token was issued for
    }

    /** An uploaded or announced file; chunked uploads fill it chunk by chunk, and its bytes are kept once whole. */
    static final class FileRef {
        int id, ownerId;
        String uuid, name, mime, kind, status, correlationId, uploadKey, createdAt, expiresAt;
        long size, chunkSize;
        int totalChunks;
        final TreeMap<Integer, byte[]> chunks = new TreeMap<>(); // chunk number -> bytes, until the upload completes
        byte[] data;
    }

    static final class Course {
        String hashId, title, description, createdAt, updatedAt;
        boolean forum, qa;
        String instituteTitle;
        FileRef instituteLogo;
        final List<Instructor> instructors = new ArrayList<>();
        final List<Integer> order = new ArrayList<>(); // top-level chapter and content ids
        final Map<Integer, Chapter> chapters = new LinkedHashMap<>();
        final Map<Integer, Content> contents = new LinkedHashMap<>();
        final List<Member> members = new ArrayList<>();
        final List<AccessPlan> plans = new ArrayList<>();
    }

    static final class Instructor {
        int id;
        String name, headline, bio;
        FileRef image;
    }

    static final class Chapter {
        int id;
        String title, description, createdAt, updatedAt;
        final List<Integer> contents = new ArrayList<>();
    }

    static final class Content {
        int id;
        String type, title, createdAt, updatedAt, startAt, endAt;
        boolean requiresPrev, adminFirst, waitingRoom, cloudRec, userRec, hostJoined;
        Integer chapterId;
        FileRef main;
        final List<FileRef> attachments = new ArrayList<>();
        final Map<Integer, String> watchedAt = new HashMap<>();
    }

    static final class Member {
        int id, userId;
        String role, startsAt, expiresAt, createdAt;
        Integer planId;
        final List<Activation> devices = new ArrayList<>();
    }

    static final class Activation {
        int id;
        String name, platform, deviceId, activatedAt;
    }

    static final class AccessPlan {
        int id, durationDays;
        String title, createdAt, updatedAt;
        Integer maxTotal, maxAndroid, maxWindows;
        boolean web, watermark;
    }

    static final class Room {
        int id, capacity, timeLimit;
        String hashId, title, type, status, guestPassword, createdAt, updatedAt;
        Integer guestLimit;
        boolean allowGuests, adminFirst, waitingRoom, cloudRec, userRec, watermark;
        final List<RoomMember> members = new ArrayList<>();
        final List<Session> sessions = new ArrayList<>();
    }

    static final class RoomMember {
        int userId;
        String role, joinedAt;
    }

    static final class Session {
        String uuid, startedAt, endedAt;
        final Map<Integer, Participant> participants = new LinkedHashMap<>();
    }

    static final class Participant {
        int userId;
        String role;
        final List<Visit> visits = new ArrayList<>();
    }

    static final class Visit {
        String name, platform, joinedAt, leftAt;
    }

    static final class Tx {
        String id, type, source, reason, description, createdAt;
        long amount, before, after;
    }

    static final class Order {
        String id, kind, status, driver, callbackUrl, createdAt, paymentId, paidAt;
        int userId;
        long amount;
        Long enteredAmount;
        Integer planId;
    }

    static final class SubPlan {
        int id, duration;
        String title, badge, badgeColor;
        long amount, finalAmount;
    }

    static final class Conversation {
        String id, title, createdAt, updatedAt;
        int userId;
        final List<Message> messages = new ArrayList<>();
    }

    static final class Message {
        int id;
        String role, content, createdAt;
    }

    static final class Release {
        String version, description, releasedAt;
        boolean force;
    }
}
