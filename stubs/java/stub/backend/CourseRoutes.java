// Stand-in for the app's backend server, which can't be had here: the course routes of StubBackend (courses, chapters, contents, members, access plans, device activation, institute, instructors, chunked file upload).
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static stub.backend.Http.*;

final class CourseRoutes {
    static final List<String> MANAGERS = List.of("owner", "admin", "teacher");
    static final List<String> ROLES = List.of("admin", "teacher", "student");

    private final StubBackend b;
    private final Store s;

    CourseRoutes(StubBackend b) {
        this.b = b;
        this.s = b.store;
    }

    void register() {
        b.route("GET", "courses", this::list);
        b.route("GET", "courses/slim", (r, p) -> {
            JsonArray a = new JsonArray();
            for (Store.Course c : s.courses.values()) {
                Store.Member m = memberOf(c, r.user);
                if (m != null && MANAGERS.contains(m.role))
                    a.add(o("hash_id", c.hashId, "title", c.title, "description", c.description, "is_forum_active", c.forum, "is_qa_active", c.qa));
            }
            return a;
        });
        b.route("POST", "courses", this::create);
        b.route("GET", "courses/{}", (r, p) -> {
            Store.Course c = joined(r, p[0]);
            return details(c);
        });
        b.route("PUT", "courses/{}", this::update);
        b.route("DELETE", "courses/{}", (r, p) -> {
            Store.Course c = course(p[0]);
            if (!member(c, r.user).role.equals("owner")) throw error(403, "Only the course owner can delete it.");
            for (Store.Content ct : new ArrayList<>(c.contents.values())) removeContent(c, ct);
            s.courses.remove(c.hashId);
            return o("message", "Course deleted.");
        });
        b.route("POST", "courses/{}/sort", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            reorder(c.order, new V(r.json()), "item_ids", "every chapter and top-level content of the course");
            return o("message", "Order saved.");
        });
        b.route("GET", "courses/{}/curriculum", this::curriculum);
        b.route("GET", "courses/{}/chapters", (r, p) -> {
            Store.Course c = joined(r, p[0]);
            JsonArray a = new JsonArray();
            for (int id : c.order) if (c.chapters.containsKey(id)) a.add(chapterData(c.chapters.get(id)));
            return a;
        });
        b.route("POST", "courses/{}/chapters", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            Store.Chapter ch = new Store.Chapter();
            chapterFields(ch, new V(r.json()));
            ch.id = s.next();
            ch.createdAt = now();
            c.chapters.put(ch.id, ch);
            c.order.add(ch.id);
            return o("message", "Chapter created.", "data", chapterData(ch));
        });
        b.route("GET", "courses/{}/chapters/{}", (r, p) -> {
            Store.Course c = joined(r, p[0]);
            Store.Chapter ch = chapter(c, p[1]);
            List<JsonObject> items = new ArrayList<>();
            for (int id : ch.contents) items.add(itemData(c.contents.get(id), r.user));
            return o("id", ch.id, "title", ch.title, "description", ch.description, "items", items);
        });
        b.route("PUT", "courses/{}/chapters/{}", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            chapterFields(chapter(c, p[1]), new V(r.json()));
            return o("message", "Chapter updated.");
        });
        b.route("POST", "courses/{}/chapters/{}/sort", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            reorder(chapter(c, p[1]).contents, new V(r.json()), "content_ids", "every content of the chapter");
            return o("message", "Order saved.");
        });
        b.route("DELETE", "courses/{}/chapters/{}", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            Store.Chapter ch = chapter(c, p[1]);
            for (int id : new ArrayList<>(ch.contents)) removeContent(c, c.contents.get(id));
            c.chapters.remove(ch.id);
            c.order.remove(Integer.valueOf(ch.id));
            return o("message", "Chapter deleted.");
        });
        b.route("POST", "courses/{}/contents/videos", this::createVideo);
        b.route("POST", "courses/{}/contents/online", this::createOnline);
        b.route("GET", "courses/{}/contents/{}", this::getContent);
        b.route("PUT", "courses/{}/contents/{}", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            Store.Content ct = content(c, p[1], null);
            V v = new V(r.json());
            metaFields(c, ct, v, true);
            v.done();
            return o("message", "Content updated.");
        });
        b.route("DELETE", "courses/{}/contents/{}", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            removeContent(c, content(c, p[1], null));
            return o("message", "Content deleted.");
        });
        b.route("POST", "courses/{}/contents/{}/watch", (r, p) -> {
            Store.Course c = joined(r, p[0]);
            Store.Content ct = content(c, p[1], null);
            if (!status(ct).equals("published")) throw error(403, "This content is not published yet.");
            ct.watchedAt.putIfAbsent(r.user.id, now());
            return o("message", "Marked as watched.");
        });
        b.route("POST", "courses/{}/contents/{}/move", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            Store.Content ct = content(c, p[1], null);
            V v = new V(r.json());
            String target = v.str("chapter_id", false, 20);
            Integer chId = target == null || target.equals("0") ? null : StubBackend.parseIntOr(target);
            if (chId != null && !c.chapters.containsKey(chId)) v.error("chapter_id", "The selected chapter does not exist.");
            v.done();
            place(c, ct, chId);
            return o("message", "Content moved.");
        });
        b.route("PUT", "courses/{}/contents/videos/{}", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            Store.Content ct = content(c, p[1], "video");
            V v = new V(r.json());
            Store.FileRef f = b.announceFile(v, "video", r.user.id);
            v.done();
            if (ct.main != null) s.files.remove(ct.main.uuid);
            ct.main = keep(f);
            ct.updatedAt = now();
            return o("data", StubBackend.fileAbstract(f));
        });
        for (String type : List.of("videos", "online")) {
            String kind = type.equals("videos") ? "video" : "online";
            b.route("POST", "courses/{}/contents/" + type + "/{}/attachments", (r, p) -> {
                Store.Course c = course(p[0]);
                manager(c, r.user);
                Store.Content ct = content(c, p[1], kind);
                V v = new V(r.json());
                List<JsonElement> list = v.list("attachments", true);
                if (v.ok() && list.isEmpty()) v.error("attachments", "At least one attachment is required.");
                List<Store.FileRef> files = announceAll(list, v, r.user.id);
                v.done();
                List<JsonObject> out = new ArrayList<>();
                for (Store.FileRef f : files) {
                    ct.attachments.add(keep(f));
                    out.add(StubBackend.fileAbstract(f));
                }
                return o("data", out);
            });
            b.route("DELETE", "courses/{}/contents/" + type + "/{}/attachments/{}", (r, p) -> {
                Store.Course c = course(p[0]);
                manager(c, r.user);
                Store.Content ct = content(c, p[1], kind);
                Store.FileRef f = ct.attachments.stream().filter(x -> x.uuid.equals(p[2])).findFirst().orElseThrow(() -> notFound("Attachment"));
                ct.attachments.remove(f);
                s.files.remove(f.uuid);
                return o("message", "Attachment deleted.");
            });
        }
        b.route("GET", "courses/{}/contents/online/{}/join", this::joinOnline);
        b.route("PUT", "courses/{}/contents/online/{}", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            Store.Content ct = content(c, p[1], "online");
            V v = new V(r.json());
            Store.Content probe = new Store.Content();
            probe.startAt = ct.startAt;
            probe.endAt = ct.endAt;
            onlineFields(probe, v.obj("online", true), false);
            metaFields(c, ct, v.obj("content", true), false); // changes ct only when the whole body is valid
            v.done();
            copyOnline(probe, ct);
            return o("message", "Content updated.");
        });
        b.route("POST", "courses/{}/institute", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            V v = new V(r.formJson());
            String title = v.str("title", true, 255);
            v.done();
            c.instituteTitle = title;
            if (!r.files.isEmpty()) c.instituteLogo = b.storePart(r.files.values().iterator().next(), "logo", r.user.id);
            return o("message", "Institute saved.");
        });
        b.route("DELETE", "courses/{}/institute", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            if (c.instituteTitle == null) throw notFound("Institute");
            c.instituteTitle = null;
            c.instituteLogo = null;
            return o("message", "Institute deleted.");
        });
        b.route("DELETE", "courses/{}/institute/logo", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            if (c.instituteLogo == null) throw notFound("Logo");
            c.instituteLogo = null;
            return o("message", "Logo deleted.");
        });
        b.route("POST", "courses/{}/instructors", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            Store.Instructor i = new Store.Instructor();
            instructorFields(i, r);
            i.id = s.next();
            c.instructors.add(i);
            return o("message", "Instructor added.", "data", instructorJson(i));
        });
        b.route("POST", "courses/{}/instructors/{}", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            Store.Instructor i = instructor(c, p[1]);
            instructorFields(i, r);
            return o("message", "Instructor updated.", "data", instructorJson(i));
        });
        b.route("DELETE", "courses/{}/instructors/{}", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            c.instructors.remove(instructor(c, p[1]));
            return o("message", "Instructor deleted.");
        });
        b.route("DELETE", "courses/{}/instructors/{}/image", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            Store.Instructor i = instructor(c, p[1]);
            if (i.image == null) throw notFound("Image");
            i.image = null;
            return o("message", "Image deleted.");
        });
        b.route("POST", "courses/{}/members", this::addMember);
        b.route("GET", "courses/{}/members", this::members);
        b.route("GET", "courses/{}/members/{}", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            return memberDetails(c, courseMember(c, p[1]));
        });
        b.route("PUT", "courses/{}/members/{}", this::updateMember);
        b.route("DELETE", "courses/{}/members/{}", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            Store.Member m = courseMember(c, p[1]);
            if (m.role.equals("owner")) throw error(403, "The course owner can't be removed.");
            c.members.remove(m);
            return o("message", "Member removed.");
        });
        b.route("GET", "courses/{}/access-plans", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            List<JsonObject> a = new ArrayList<>();
            for (Store.AccessPlan ap : c.plans) a.add(planJson(ap));
            return o("data", a);
        });
        b.route("POST", "courses/{}/access-plans", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            Store.AccessPlan ap = new Store.AccessPlan();
            planFields(c, ap, new V(r.json()));
            ap.id = s.next();
            ap.createdAt = ap.updatedAt;
            c.plans.add(ap);
            return o("message", "Access plan created.", "data", planJson(ap));
        });
        b.route("PUT", "courses/{}/access-plans/{}", this::updatePlan);
        b.route("DELETE", "courses/{}/access-plans/{}", (r, p) -> {
            Store.Course c = managed(r, p[0]);
            Store.AccessPlan ap = plan(c, p[1]);
            long users = c.members.stream().filter(m -> ap.id == (m.planId == null ? -1 : m.planId)).count();
            if (users > 0) throw error(409, "The plan is assigned to " + users + " member(s); move them to another plan first.");
            c.plans.remove(ap);
            return o("message", "Access plan deleted.");
        });
        b.route("POST", "courses/{}/access-plans/devices/activate", this::activate);
        b.route("DELETE", "courses/{}/access-plans/devices/{}", (r, p) -> {
            Store.Course c = course(p[0]);
            Store.Member me = member(c, r.user);
            for (Store.Member m : c.members) {
                if (m != me && !MANAGERS.contains(me.role)) continue;
                if (m.devices.removeIf(a -> String.valueOf(a.id).equals(p[1]))) return o("message", "Device removed.");
            }
            throw notFound("Device activation");
        });
        b.route("POST", "file/upload/{}/status", (r, p) -> {
            Store.FileRef f = upload(r, p[0]);
            List<Integer> remaining = new ArrayList<>();
            for (int i = 1; i <= f.totalChunks; i++) if (!f.chunks.containsKey(i)) remaining.add(i);
            return o("session_status", sessionStatus(f), "expires_at", f.expiresAt, "progress", o("total_chunks", f.totalChunks,
                    "remaining_chunk_numbers", remaining, "remaining_chunks_count", remaining.size(),
                    "uploaded_chunks_count", f.chunks.size(), "percentage", f.chunks.size() * 100f / f.totalChunks));
        });
        b.route("POST", "file/upload/{}/chunk", this::chunk);
        b.route("POST", "file/upload/{}/cancel", (r, p) -> {
            Store.FileRef f = upload(r, p[0]);
            if (f.status.equals("ready")) throw error(409, "The upload is already complete.");
            f.status = "cancelled";
            return o("message", "Upload cancelled.");
        });
    }

    // ---- lookups -------------------------------------------------------------------------------

    private Store.Course course(String hash) {
        Store.Course c = s.courses.get(hash);
        if (c == null) throw notFound("Course");
        return c;
    }

    private Store.Course managed(Req r, String hash) {
        Store.Course c = course(hash);
        manager(c, r.user);
        return c;
    }

    private Store.Course joined(Req r, String hash) {
        Store.Course c = course(hash);
        member(c, r.user);
        return c;
    }

    static Store.Member memberOf(Store.Course c, Store.User u) {
        for (Store.Member m : c.members) if (m.userId == u.id) return m;
        return null;
    }

    private static Store.Member member(Store.Course c, Store.User u) {
        Store.Member m = memberOf(c, u);
        if (m == null) throw error(403, "You are not a member of this course.");
        return m;
    }

    private static Store.Member manager(Store.Course c, Store.User u) {
        Store.Member m = member(c, u);
        if (!MANAGERS.contains(m.role)) throw error(403, "Only the course's teachers can do this.");
        return m;
    }

    private static Store.Chapter chapter(Store.Course c, String id) {
        Store.Chapter ch = c.chapters.get(StubBackend.parseIntOr(id));
        if (ch == null) throw notFound("Chapter");
        return ch;
    }

    private static Store.Content content(Store.Course c, String id, String type) {
        Store.Content ct = c.contents.get(StubBackend.parseIntOr(id));
        if (ct == null || (type != null && !type.equals(ct.type))) throw notFound("Content");
        return ct;
    }

    private static Store.Instructor instructor(Store.Course c, String id) {
        for (Store.Instructor i : c.instructors) if (String.valueOf(i.id).equals(id)) return i;
        throw notFound("Instructor");
    }

    private static Store.Member courseMember(Store.Course c, String id) {
        for (Store.Member m : c.members) if (String.valueOf(m.id).equals(id)) return m;
        throw notFound("Member");
    }

    private static Store.AccessPlan plan(Store.Course c, String id) {
        for (Store.AccessPlan ap : c.plans) if (String.valueOf(ap.id).equals(id)) return ap;
        throw notFound("Access plan");
    }

    private static Store.AccessPlan planOf(Store.Course c, Store.Member m) {
        for (Store.AccessPlan ap : c.plans) if (m.planId != null && ap.id == m.planId) return ap;
        return null;
    }

    private static boolean expired(Store.Member m) {
        return m.expiresAt != null && Instant.parse(m.expiresAt).isBefore(Instant.now());
    }

    static String status(Store.Content ct) {
        return ct.type.equals("online") || (ct.main != null && "ready".equals(ct.main.status)) ? "published" : "draft";
    }

    /** All contents in curriculum order: top-level items, each chapter's contents in place of the chapter. */
    private static List<Store.Content> flat(Store.Course c) {
        List<Store.Content> out = new ArrayList<>();
        for (int id : c.order) {
            if (c.contents.containsKey(id)) out.add(c.contents.get(id));
            else for (int cid : c.chapters.get(id).contents) out.add(c.contents.get(cid));
        }
        return out;
    }

    // ---- views ---------------------------------------------------------------------------------

    private JsonObject details(Store.Course c) {
        List<JsonObject> ins = new ArrayList<>();
        for (Store.Instructor i : c.instructors) ins.add(instructorJson(i));
        return o("hash_id", c.hashId, "title", c.title, "description", c.description, "is_forum_active", c.forum,
                "is_qa_active", c.qa, "created_at", c.createdAt, "updated_at", c.updatedAt, "institute", institute(c), "instructors", ins);
    }

    private JsonObject institute(Store.Course c) {
        return c.instituteTitle == null ? null
                : o("title", c.instituteTitle, "logo", b.imageJson(c.instituteLogo, StubBackend.initials(c.instituteTitle, ""), c.hashId));
    }

    private JsonObject instructorJson(Store.Instructor i) {
        return o("id", String.valueOf(i.id), "name", i.name, "headline", i.headline, "biography", i.bio,
                "image", b.imageJson(i.image, StubBackend.initials(i.name, ""), "i" + i.id));
    }

    private static JsonObject chapterData(Store.Chapter ch) {
        return o("id", ch.id, "title", ch.title, "description", ch.description, "items_count", ch.contents.size(),
                "created_at", ch.createdAt, "updated_at", ch.updatedAt);
    }

    private JsonObject contentable(Store.Content ct, boolean files) {
        JsonObject j = o("id", ct.id, "created_at", ct.createdAt, "updated_at", ct.updatedAt,
                "duration", ct.type.equals("online") ? Http.minutes(ct.startAt, ct.endAt) : 0);
        if (ct.type.equals("online")) {
            j.addProperty("start_at", ct.startAt);
            j.addProperty("end_at", ct.endAt);
            j.add("settings", o("admin_must_join_first", ct.adminFirst, "enable_waiting_room", ct.waitingRoom,
                    "enable_cloud_recording", ct.cloudRec, "allow_user_recording", ct.userRec));
        }
        if (files) {
            List<JsonObject> atts = new ArrayList<>();
            for (Store.FileRef f : ct.attachments) atts.add(fileJson(f));
            j.add("files", o("main", ct.main == null ? null : fileJson(ct.main), "attachments", atts));
        }
        return j;
    }

    private JsonObject fileJson(Store.FileRef f) {
        return o("id", f.id, "uuid", f.uuid, "type", f.kind, "size", f.size, "mime", f.mime, "status", f.status,
                "url", b.fileUrl(f), "meta", o("original_name", f.name, "qualities", List.of()));
    }

    private JsonObject itemData(Store.Content ct, Store.User u) {
        return o("id", ct.id, "title", ct.title, "contentable_type", ct.type, "status", status(ct),
                "requires_previous_completion", ct.requiresPrev, "chapter_id", ct.chapterId,
                "is_watched", ct.watchedAt.containsKey(u.id), "watched_at", ct.watchedAt.get(u.id),
                "contentable", contentable(ct, false), "created_at", ct.createdAt, "updated_at", ct.updatedAt);
    }

    private JsonObject nextContent(Store.Course c, Store.User u) {
        List<Store.Content> all = flat(c);
        for (int i = 0; i < all.size(); i++) {
            Store.Content ct = all.get(i);
            if (status(ct).equals("published") && !ct.watchedAt.containsKey(u.id))
                return o("id", ct.id, "title", ct.title, "position", i + 1, "requires_previous_completion", ct.requiresPrev,
                        "status", status(ct), "type", ct.type, "contentable", contentable(ct, false));
        }
        return null;
    }

    private static String cannotActivate(Store.AccessPlan p, Store.Member m, String platform) {
        if (p == null) return "You have no access plan in this course.";
        if (p.maxTotal != null && m.devices.size() >= p.maxTotal) return "The plan's device limit (" + p.maxTotal + ") is reached.";
        Integer max = platform.equals("android") ? p.maxAndroid : platform.equals("windows") ? p.maxWindows : null;
        long same = m.devices.stream().filter(a -> a.platform.equals(platform)).count();
        if (max != null && same >= max) return "The plan's " + platform + " device limit (" + max + ") is reached.";
        return null;
    }

    private Object list(Req r, String[] p) {
        JsonArray out = new JsonArray();
        for (Store.Course c : s.courses.values()) {
            Store.Member m = memberOf(c, r.user);
            if (m == null) continue;
            Store.AccessPlan ap = planOf(c, m);
            boolean mgr = MANAGERS.contains(m.role);
            boolean current = m.devices.stream().anyMatch(a -> a.deviceId.equals(r.token.deviceId));
            int total = 0, watched = 0;
            for (Store.Content ct : flat(c)) {
                if (!status(ct).equals("published")) continue;
                total++;
                if (ct.watchedAt.containsKey(r.user.id)) watched++;
            }
            out.add(o("hash_id", c.hashId, "title", c.title, "description", c.description, "is_forum_active", c.forum,
                    "is_qa_active", c.qa, "institute", institute(c),
                    "membership", o("role", m.role, "status", expired(m) ? "inactive" : "active", "starts_at", m.startsAt,
                            "expires_at", m.expiresAt, "is_expired", expired(m)),
                    "device_activation", o("current_device_activated", mgr || current, "total_activations", m.devices.size(),
                            "max_total_devices", ap == null ? null : ap.maxTotal, "max_android_devices", ap == null ? null : ap.maxAndroid,
                            "max_windows_devices", ap == null ? null : ap.maxWindows,
                            "remaining_activations", ap == null || ap.maxTotal == null ? null : Math.max(0, ap.maxTotal - m.devices.size()),
                            "can_activate_current_device", !mgr && !current && cannotActivate(ap, m, r.token.platform) == null,
                            "web_access_enabled", mgr || (ap != null && ap.web)),
                    "watch_statistics", o("total_contents", total, "watched_count", watched, "remaining_count", total - watched,
                            "watched_percentage", total == 0 ? 0f : watched * 100f / total),
                    "next_content", nextContent(c, r.user)));
        }
        return out;
    }

    private Object curriculum(Req r, String[] p) {
        Store.Course c = joined(r, p[0]);
        List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i < c.order.size(); i++) {
            int id = c.order.get(i);
            Store.Chapter ch = c.chapters.get(id);
            items.add(ch != null ? o("type", "Chapter", "sort_order", i + 1, "data", chapterData(ch))
                    : o("type", "Content", "sort_order", i + 1, "data", itemData(c.contents.get(id), r.user)));
        }
        return o("next_content", nextContent(c, r.user), "items", items);
    }

    // ---- courses, chapters, contents -------------------------------------------------------

    private Object create(Req r, String[] p) {
        V v = new V(r.formJson());
        String title = v.str("title", true, 255), description = v.str("description", false, 5000);
        Boolean forum = v.bool("is_forum_active", false), qa = v.bool("is_qa_active", false);
        String institute = v.str("institute[title]", false, 255);
        List<Store.Instructor> instructors = new ArrayList<>();
        for (int i = 0; r.form.containsKey("instructors[" + i + "][name]") || r.files.containsKey("instructors[" + i + "][image]"); i++) {
            Store.Instructor in = new Store.Instructor();
            in.name = v.str("instructors[" + i + "][name]", true, 100);
            in.headline = v.str("instructors[" + i + "][headline]", false, 255);
            in.bio = v.str("instructors[" + i + "][biography]", false, 5000);
            instructors.add(in);
        }
        v.done();
        Store.Course c = new Store.Course();
        c.hashId = rand(10);
        c.title = title;
        c.description = description;
        c.forum = Boolean.TRUE.equals(forum);
        c.qa = Boolean.TRUE.equals(qa);
        c.createdAt = c.updatedAt = now();
        if (institute != null) {
            c.instituteTitle = institute;
            if (r.files.containsKey("institute[logo]")) c.instituteLogo = b.storePart(r.files.get("institute[logo]"), "logo", r.user.id);
        }
        for (int i = 0; i < instructors.size(); i++) {
            Store.Instructor in = instructors.get(i);
            in.id = s.next();
            FilePart img = r.files.get("instructors[" + i + "][image]");
            if (img != null) in.image = b.storePart(img, "instructor", r.user.id);
            c.instructors.add(in);
        }
        Store.Member owner = new Store.Member();
        owner.id = s.next();
        owner.userId = r.user.id;
        owner.role = "owner";
        owner.startsAt = owner.createdAt = c.createdAt;
        c.members.add(owner);
        s.courses.put(c.hashId, c);
        return details(c);
    }

    private Object update(Req r, String[] p) {
        Store.Course c = managed(r, p[0]);
        V v = new V(r.json());
        String title = v.str("title", true, 255), description = v.str("description", false, 5000);
        Boolean forum = v.bool("is_forum_active", false), qa = v.bool("is_qa_active", false);
        v.done();
        c.title = title;
        if (description != null) c.description = description;
        if (forum != null) c.forum = forum;
        if (qa != null) c.qa = qa;
        c.updatedAt = now();
        return details(c);
    }

    private static void reorder(List<Integer> target, V v, String field, String what) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : v.list(field, true)) ids.add(e.isJsonPrimitive() ? StubBackend.parseIntOr(e.getAsString()) : -1);
        if (v.ok() && (ids.size() != target.size() || !new HashSet<>(ids).equals(new HashSet<>(target))))
            v.error(field, "The " + field + " must list " + what + " exactly once.");
        v.done();
        target.clear();
        target.addAll(ids);
    }

    private static void chapterFields(Store.Chapter ch, V v) {
        String title = v.str("title", true, 255), description = v.str("description", false, 5000);
        v.done();
        ch.title = title;
        ch.description = description;
        ch.updatedAt = now();
    }

    /**
     * Reads title, requires_previous_completion and chapter_id (a present chapter_id moves the content); the online
     * update may leave the title out (its request's title is nullable).
     */
    private static void metaFields(Store.Course c, Store.Content ct, V v, boolean titleRequired) {
        String title = v.str("title", titleRequired, 255);
        Boolean req = v.bool("requires_previous_completion", false);
        Integer chId = v.integer("chapter_id", false, 0, Integer.MAX_VALUE);
        if (chId != null && chId != 0 && !c.chapters.containsKey(chId)) v.error("chapter_id", "The selected chapter does not exist.");
        if (!v.ok()) return;
        if (title != null) ct.title = title;
        if (req != null) ct.requiresPrev = req;
        if (v.raw("chapter_id") != null) place(c, ct, chId == null || chId == 0 ? null : chId);
        ct.updatedAt = now();
    }

    private static void place(Store.Course c, Store.Content ct, Integer chapterId) {
        if (ct.chapterId != null && c.chapters.containsKey(ct.chapterId)) c.chapters.get(ct.chapterId).contents.remove(Integer.valueOf(ct.id));
        else c.order.remove(Integer.valueOf(ct.id));
        ct.chapterId = chapterId;
        if (chapterId != null) c.chapters.get(chapterId).contents.add(ct.id);
        else c.order.add(ct.id);
    }

    private void removeContent(Store.Course c, Store.Content ct) {
        if (ct.chapterId != null && c.chapters.containsKey(ct.chapterId)) c.chapters.get(ct.chapterId).contents.remove(Integer.valueOf(ct.id));
        c.order.remove(Integer.valueOf(ct.id));
        c.contents.remove(ct.id);
        if (ct.main != null) s.files.remove(ct.main.uuid);
        for (Store.FileRef f : ct.attachments) s.files.remove(f.uuid);
    }

    private Store.Content newContent(Store.Course c, String type) {
        Store.Content ct = new Store.Content();
        ct.id = s.next();
        ct.type = type;
        ct.createdAt = ct.updatedAt = now();
        c.contents.put(ct.id, ct);
        c.order.add(ct.id);
        return ct;
    }

    private List<Store.FileRef> announceAll(List<JsonElement> list, V v, int owner) {
        List<Store.FileRef> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isJsonObject()) {
                v.error("attachments." + i, "Each attachment must be an object.");
                continue;
            }
            Store.FileRef f = b.announceFile(new V(list.get(i).getAsJsonObject(), v.prefix + "attachments." + i + ".", v.errors), "file", owner);
            if (f != null) out.add(f);
        }
        return out;
    }

    private Store.FileRef keep(Store.FileRef f) {
        s.files.put(f.uuid, f);
        return f;
    }

    private Object createVideo(Req r, String[] p) {
        Store.Course c = managed(r, p[0]);
        V v = new V(r.json());
        V cv = v.obj("content", true), vv = v.obj("video", true);
        // The home screen's quick upload (app/course/ui/HomeClickListener) sends an empty title: taken as is.
        String title = cv.str("title", false, 255);
        if (title == null) title = "";
        Boolean req = cv.bool("requires_previous_completion", false);
        Integer chId = cv.integer("chapter_id", false, 0, Integer.MAX_VALUE);
        if (chId != null && chId != 0 && !c.chapters.containsKey(chId)) cv.error("chapter_id", "The selected chapter does not exist.");
        Store.FileRef main = b.announceFile(vv.obj("main", true), "video", r.user.id);
        List<Store.FileRef> atts = announceAll(vv.list("attachments", false), vv, r.user.id);
        v.done();
        Store.Content ct = newContent(c, "video");
        ct.title = title;
        ct.requiresPrev = Boolean.TRUE.equals(req);
        if (chId != null && chId != 0) place(c, ct, chId);
        ct.main = keep(main);
        List<JsonObject> abstracts = new ArrayList<>();
        for (Store.FileRef f : atts) {
            ct.attachments.add(keep(f));
            abstracts.add(StubBackend.fileAbstract(f));
        }
        return o("data", o("id", ct.id, "abstracts", o("main", StubBackend.fileAbstract(main), "attachments", abstracts)));
    }

    private Object createOnline(Req r, String[] p) {
        Store.Course c = managed(r, p[0]);
        V v = new V(r.json());
        V cv = v.obj("content", true), ov = v.obj("online", true);
        String title = cv.str("title", true, 255);
        Boolean req = cv.bool("requires_previous_completion", false);
        Integer chId = cv.integer("chapter_id", false, 0, Integer.MAX_VALUE);
        if (chId != null && chId != 0 && !c.chapters.containsKey(chId)) cv.error("chapter_id", "The selected chapter does not exist.");
        Store.Content probe = new Store.Content();
        onlineFields(probe, ov, true);
        List<Store.FileRef> atts = announceAll(ov.list("attachments", false), ov, r.user.id);
        v.done();
        Store.Content ct = newContent(c, "online");
        ct.title = title;
        ct.requiresPrev = Boolean.TRUE.equals(req);
        copyOnline(probe, ct);
        if (chId != null && chId != 0) place(c, ct, chId);
        List<JsonObject> abstracts = new ArrayList<>();
        for (Store.FileRef f : atts) {
            ct.attachments.add(keep(f));
            abstracts.add(StubBackend.fileAbstract(f));
        }
        return o("data", o("id", ct.id, "abstracts", o("attachments", abstracts)));
    }

    /** Reads start_at, end_at and settings of an online content; the times are required on create. */
    private static void onlineFields(Store.Content ct, V v, boolean create) {
        String start = time(v, "start_at", create), end = time(v, "end_at", create);
        V sv = v.obj("settings", true);
        Boolean a = sv.bool("admin_must_join_first", true), w = sv.bool("enable_waiting_room", true);
        Boolean cr = sv.bool("enable_cloud_recording", true), ur = sv.bool("allow_user_recording", true);
        String s0 = start != null ? start : ct.startAt, e0 = end != null ? end : ct.endAt;
        if (s0 != null && e0 != null && e0.compareTo(s0) <= 0) v.error("end_at", "The end_at must be after start_at.");
        if (!v.ok()) return;
        ct.startAt = s0;
        ct.endAt = e0;
        ct.adminFirst = a;
        ct.waitingRoom = w;
        ct.cloudRec = cr;
        ct.userRec = ur;
        ct.updatedAt = now();
    }

    private static void copyOnline(Store.Content from, Store.Content to) {
        to.startAt = from.startAt;
        to.endAt = from.endAt;
        to.adminFirst = from.adminFirst;
        to.waitingRoom = from.waitingRoom;
        to.cloudRec = from.cloudRec;
        to.userRec = from.userRec;
    }

    /** A time field as an ISO instant; accepts ISO instants and local "yyyy-MM-dd HH:mm[:ss]" (read as UTC). */
    private static String time(V v, String field, boolean required) {
        String raw = v.str(field, required, 40);
        if (raw == null) return null;
        try {
            return Instant.parse(raw).truncatedTo(ChronoUnit.SECONDS).toString();
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDateTime.parse(raw.replace(' ', 'T')).toInstant(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString();
        } catch (RuntimeException e) {
            v.error(field, "The " + field + " is not a valid date and time.");
            return null;
        }
    }

    private Object getContent(Req r, String[] p) {
        Store.Course c = course(p[0]);
        Store.Member m = member(c, r.user);
        Store.Content ct = content(c, p[1], null);
        boolean mgr = MANAGERS.contains(m.role);
        if (!mgr) {
            if (expired(m)) throw error(403, "Your access to this course has expired.");
            if (!status(ct).equals("published")) throw error(403, "This content is not published yet.");
            List<Store.Content> all = flat(c);
            int i = all.indexOf(ct);
            if (ct.requiresPrev && i > 0 && !all.get(i - 1).watchedAt.containsKey(r.user.id))
                throw error(403, "Watch \"" + all.get(i - 1).title + "\" first.");
        }
        JsonObject j = itemData(ct, r.user);
        j.add("contentable", contentable(ct, true));
        Resp resp = Resp.json(200, j);
        Store.AccessPlan ap = planOf(c, m);
        resp.headers.put("X-Watermark-Active", String.valueOf(!mgr && ap != null && ap.watermark));
        return resp;
    }

    private Object joinOnline(Req r, String[] p) {
        Store.Course c = course(p[0]);
        Store.Member m = member(c, r.user);
        Store.Content ct = content(c, p[1], "online");
        boolean mgr = MANAGERS.contains(m.role);
        if (ct.endAt != null && Instant.parse(ct.endAt).isBefore(Instant.now())) throw error(409, "This class has ended.");
        if (!mgr && expired(m)) throw error(403, "Your access to this course has expired.");
        if (!mgr && ct.adminFirst && !ct.hostJoined) throw error(409, "The teacher has not started the class yet.");
        if (mgr) ct.hostJoined = true;
        Store.AccessPlan ap = planOf(c, m);
        boolean watermark = !mgr && ap != null && ap.watermark;
        return o("data", o("join_url", b.baseUrl() + "meet/live/content-" + ct.id + "?user=" + r.user.hashId,
                "enable_watermark", watermark, "watermark_text", (r.user.first + " " + r.user.last).trim() + " +" + r.user.cc + r.user.number));
    }

    private void instructorFields(Store.Instructor i, Req r) {
        V v = new V(r.formJson());
        String name = v.str("name", true, 100), headline = v.str("headline", false, 255), bio = v.str("biography", false, 5000);
        v.done();
        i.name = name;
        i.headline = headline;
        i.bio = bio;
        if (!r.files.isEmpty()) i.image = b.storePart(r.files.values().iterator().next(), "instructor", r.user.id);
    }

    // ---- members, access plans, devices ----------------------------------------------------

    private Object addMember(Req r, String[] p) {
        Store.Course c = managed(r, p[0]);
        V v = new V(r.json());
        String key = StubBackend.phone(v, "phone_cc", "phone_number");
        Integer planId = v.integer("course_access_plan_id", false, 0, Integer.MAX_VALUE);
        String role = v.str("role", true, 20);
        Boolean force = v.bool("force", false);
        if (role != null && !ROLES.contains(role)) v.error("role", "The role must be one of " + ROLES + ".");
        if (planId != null && planId != 0 && c.plans.stream().noneMatch(ap -> ap.id == planId))
            v.error("course_access_plan_id", "The selected access plan does not exist.");
        if ("student".equals(role) && (planId == null || planId == 0)) v.error("course_access_plan_id", "A student needs an access plan.");
        v.done();
        Store.User u = s.userByPhone(key);
        if (u == null) throw notFound("User with this phone number");
        Store.Member m = memberOf(c, u);
        if (m != null && (m.role.equals("owner") || !Boolean.TRUE.equals(force)))
            throw error(409, "This user is already a member of the course.");
        if (m == null) {
            m = new Store.Member();
            m.id = s.next();
            m.userId = u.id;
            m.createdAt = now();
            c.members.add(m);
        }
        m.role = role;
        m.planId = planId == null || planId == 0 ? null : planId;
        m.startsAt = now();
        Store.AccessPlan ap = planOf(c, m);
        m.expiresAt = ap == null ? null : Instant.now().plus(Duration.ofDays(ap.durationDays)).truncatedTo(ChronoUnit.SECONDS).toString();
        return o("message", "Member added.", "data", memberRow(m));
    }

    private JsonObject memberRow(Store.Member m) {
        return o("id", m.id, "user", b.userJson(s.users.get(m.userId)), "role", m.role, "status", expired(m) ? "inactive" : "active",
                "created_at", m.createdAt, "starts_at", m.startsAt, "expires_at", m.expiresAt, "course_access_plan_id", m.planId);
    }

    private Object members(Req r, String[] p) {
        Store.Course c = managed(r, p[0]);
        String search = r.filter("search"), status = r.filter("status");
        List<String> roles = r.qs("filter[role][]"), exclude = r.qs("filter[role_exclude][]");
        if (roles.isEmpty() && r.filter("role") != null) roles = List.of(r.filter("role").split(","));
        String from = r.dateFilter("started_at_from"), to = r.dateFilter("started_at_to");
        if (status != null && !List.of("active", "inactive").contains(status)) throw invalid("filter.status", "The status filter must be active or inactive.");
        List<JsonObject> items = new ArrayList<>();
        for (Store.Member m : c.members) {
            Store.User u = s.users.get(m.userId);
            if (search != null && !contains(u.first + " " + u.last, search) && !contains(u.cc + u.number, search.replaceFirst("^0+", ""))) continue;
            if (status != null && !status.equals(expired(m) ? "inactive" : "active")) continue;
            if (!roles.isEmpty() && !roles.contains(m.role)) continue;
            if (exclude.contains(m.role)) continue;
            if (!inRange(m.startsAt, from, to)) continue;
            items.add(memberRow(m));
        }
        return page(r, items, "-created_at", 20);
    }

    private JsonObject memberDetails(Store.Course c, Store.Member m) {
        Store.AccessPlan ap = planOf(c, m);
        List<JsonObject> devices = new ArrayList<>();
        for (Store.Activation a : m.devices)
            devices.add(o("id", a.id, "device", o("id", a.id, "name", a.name, "platform", a.platform, "device_identifier", a.deviceId),
                    "activated_at", a.activatedAt, "created_at", a.activatedAt));
        return o("data", o("id", m.id, "user", b.userJson(s.users.get(m.userId)),
                "membership", o("role", m.role, "status", expired(m) ? "inactive" : "active", "starts_at", m.startsAt,
                        "expires_at", m.expiresAt, "is_expired", expired(m)),
                "access_plan", ap == null ? null : planJson(ap), "activated_devices", devices));
    }

    private Object updateMember(Req r, String[] p) {
        Store.Course c = managed(r, p[0]);
        Store.Member m = courseMember(c, p[1]);
        V v = new V(r.json());
        String role = v.str("role", false, 20);
        Integer planId = v.integer("course_access_plan_id", false, 1, Integer.MAX_VALUE);
        String expires = time(v, "expires_at", false);
        Boolean force = v.bool("force", false);
        if (role != null && !ROLES.contains(role)) v.error("role", "The role must be one of " + ROLES + ".");
        Store.AccessPlan ap = planId == null ? null : c.plans.stream().filter(x -> x.id == planId).findFirst().orElse(null);
        if (planId != null && ap == null) v.error("course_access_plan_id", "The selected access plan does not exist.");
        v.done();
        if (m.role.equals("owner")) throw error(403, "The course owner can't be changed.");
        if (ap != null && ap.maxTotal != null && m.devices.size() > ap.maxTotal) {
            if (!Boolean.TRUE.equals(force))
                throw error(409, "The member has " + m.devices.size() + " activated devices; the plan allows " + ap.maxTotal + ". Send force to remove the extra ones.");
            while (m.devices.size() > ap.maxTotal) m.devices.remove(0);
        }
        if (role != null) m.role = role;
        if (ap != null && !Integer.valueOf(ap.id).equals(m.planId)) {
            m.planId = ap.id;
            m.expiresAt = Instant.now().plus(Duration.ofDays(ap.durationDays)).truncatedTo(ChronoUnit.SECONDS).toString();
        }
        if (expires != null) m.expiresAt = expires;
        return memberDetails(c, m);
    }

    private static JsonObject planJson(Store.AccessPlan ap) {
        return o("id", ap.id, "title", ap.title, "duration_days", ap.durationDays, "max_total_devices", ap.maxTotal,
                "max_android_devices", ap.maxAndroid, "max_windows_devices", ap.maxWindows, "web_access_enabled", ap.web,
                "is_watermark_active", ap.watermark, "created_at", ap.createdAt, "updated_at", ap.updatedAt);
    }

    private static Boolean planFields(Store.Course c, Store.AccessPlan ap, V v) {
        String title = v.str("title", true, 100);
        Integer days = v.integer("duration_days", true, 1, 3650);
        Integer total = v.integer("max_total_devices", false, 0, 100), android = v.integer("max_android_devices", false, 0, 100);
        Integer windows = v.integer("max_windows_devices", false, 0, 100);
        Boolean web = v.bool("web_access_enabled", true), watermark = v.bool("is_watermark_active", true);
        Boolean force = v.bool("force", false);
        if (title != null && c.plans.stream().anyMatch(x -> x.id != ap.id && x.title.equalsIgnoreCase(title)))
            v.error("title", "Another plan already has this title.");
        v.done();
        ap.title = title;
        ap.durationDays = days;
        ap.maxTotal = total;
        ap.maxAndroid = android;
        ap.maxWindows = windows;
        ap.web = web;
        ap.watermark = watermark;
        ap.updatedAt = now();
        return force;
    }

    private Object updatePlan(Req r, String[] p) {
        Store.Course c = managed(r, p[0]);
        Store.AccessPlan ap = plan(c, p[1]);
        Store.AccessPlan next = new Store.AccessPlan();
        next.id = ap.id;
        next.createdAt = ap.createdAt;
        boolean force = Boolean.TRUE.equals(planFields(c, next, new V(r.json())));
        List<Store.Member> over = new ArrayList<>();
        for (Store.Member m : c.members) {
            if (m.planId == null || m.planId != ap.id) continue;
            while (tooMany(next, m)) {
                if (!force) throw error(409, "Some members have more activated devices than the new limits allow. Send force to remove the extra ones.");
                m.devices.remove(0);
            }
        }
        c.plans.set(c.plans.indexOf(ap), next);
        return o("message", "Access plan updated.", "data", planJson(next));
    }

    private static boolean tooMany(Store.AccessPlan p, Store.Member m) {
        if (p.maxTotal != null && m.devices.size() > p.maxTotal) return true;
        for (String platform : List.of("android", "windows")) {
            Integer max = platform.equals("android") ? p.maxAndroid : p.maxWindows;
            if (max != null && m.devices.stream().filter(a -> a.platform.equals(platform)).count() > max) return true;
        }
        return false;
    }

    private Object activate(Req r, String[] p) {
        Store.Course c = course(p[0]);
        Store.Member m = member(c, r.user);
        if (expired(m)) throw error(403, "Your access to this course has expired.");
        if (m.devices.stream().anyMatch(a -> a.deviceId.equals(r.token.deviceId))) throw error(409, "This device is already activated.");
        String reason = cannotActivate(planOf(c, m), m, r.token.platform);
        if (reason != null) throw error(409, reason);
        Store.Activation a = new Store.Activation();
        a.id = s.next();
        a.name = r.token.deviceName;
        a.platform = r.token.platform;
        a.deviceId = r.token.deviceId;
        a.activatedAt = now();
        m.devices.add(a);
        return o("message", "Device activated.", "data", o("id", a.id, "activated_at", a.activatedAt));
    }

    // ---- chunked upload ------------------------------------------------------------------------

    private Store.FileRef upload(Req r, String uuid) {
        Store.FileRef f = s.files.get(uuid);
        if (f == null || f.uploadKey == null) throw notFound("Upload");
        if (f.ownerId != r.user.id) throw error(403, "This upload belongs to another user.");
        String key = r.form.get("upload_key");
        if (key == null || key.isBlank()) throw invalid("upload_key", "The upload_key field is required.");
        if (!key.trim().equals(f.uploadKey)) throw invalid("upload_key", "The upload_key does not match this upload.");
        return f;
    }

    private static String sessionStatus(Store.FileRef f) {
        return f.status.equals("cancelled") ? "cancelled" : f.status.equals("ready") ? "completed" : f.chunks.isEmpty() ? "pending" : "uploading";
    }

    private Object chunk(Req r, String[] p) {
        Store.FileRef f = upload(r, p[0]);
        if (f.status.equals("cancelled")) throw error(409, "The upload was cancelled.");
        if (f.status.equals("ready")) throw error(409, "The upload is already complete.");
        V v = new V(r.formJson());
        Integer n = v.integer("chunk_number", true, 1, f.totalChunks);
        FilePart part = r.files.isEmpty() ? null : r.files.values().iterator().next();
        long expected = n == null ? 0 : n < f.totalChunks ? f.chunkSize : f.size - (long) (f.totalChunks - 1) * f.chunkSize;
        if (part == null) v.error("chunk", "The chunk file is required.");
        else if (n != null && part.size() != expected) v.error("chunk", "Chunk " + n + " must be " + expected + " bytes, not " + part.size() + ".");
        v.done();
        f.chunks.put(n, part.data());
        f.status = f.chunks.size() == f.totalChunks ? "ready" : "uploading";
        if (f.status.equals("ready")) {
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            for (byte[] c : f.chunks.values()) whole.writeBytes(c);
            f.data = whole.toByteArray();
            f.chunks.replaceAll((k, c) -> new byte[0]); // the numbers stay for the status answer
        }
        return o("message", f.status.equals("ready") ? "Upload complete." : "Chunk received.", "errors", null, "chunk_number", n);
    }
}
