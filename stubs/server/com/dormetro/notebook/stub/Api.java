/*
 * Stand-in: replaces the app's REST backend (teachers_service/*, parents_service/*,
 * staff_service/*, token/generate) inside StubServer. It keeps one nursery's data in memory,
 * seeded from stubs/server/seed.json, checks logins, stores what the app submits and builds
 * every list, count and report from that data. Reply shapes are the ones the app's web.response
 * and model classes parse (see /work/shared/api.md §0.3: T-style {status bool, message, data},
 * S-style {status "success"/"error", text}).
 */
package com.dormetro.notebook.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Every reply is built under one lock from state kept in this object. The constructor reads the
 * seed and sets the static time zone shared by all instances, and call dispatches each path to a
 * handler. Handlers read and change the shared lists and maps: attendance keyed
 * "date|child|session", diary entries with their students and published lists, reports published
 * per "date|child", timeline posts, messages and notifications. A diary form becomes a draft
 * entry, and publishing a child's report marks that child's open entries for today as published
 * before notifying the parents. Record and reply times come from tick(), which strictly increases.
 */
class Api {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter STAMP_MS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    private static final String NEVER = "0000-00-00 00:00:00";
    private static final String[] DIARY = {"", "Meal", "Nap", "Mood", "Bathroom", "Reminder", "Activity"};
    /** Form fields stored for each diary type (1 meal .. 6 activity), first ones required. */
    private static final String[][] FIELDS = {{},
            {"meal_type_id", "food_name", "meal_quantity_id"},
            {"nap_start_time", "nap_end_time", "nap_comment"},
            {"mood_type_id"},
            {"bathroom_type_id", "bathroom_time", "description"},
            {"reminder_title", "reminder_comment"},
            {"activity_comment", "activity_image"}};
    private static final int[] REQUIRED = {0, 3, 2, 1, 2, 1, 0};
    private static final int PAGE = 10;

    private final Supplier<String> baseUrl;
    private final JsonObject nursery;
    /** The centre's time zone: the times the server hands out are the centre's local times. */
    private static ZoneId zone = ZoneId.systemDefault();
    private final List<JsonObject> rooms, sessions, tags, leaveCauses, mealTypes, quantities, moodTypes,
            bathroomTypes, staff, admins, parents, children;
    private final List<String> foods = new ArrayList<>();
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> entries = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> notifications = new ArrayList<>();
    /** "date|child|session" to "in", "out" or "absent". */
    private final Map<String, String> attendance = new HashMap<>();
    /** "date|child" to the time the child's report for that date was last published. */
    private final Map<String, Long> published = new LinkedHashMap<>();
    /** "parentId|date|child" of published reports a parent has opened. */
    private final Set<String> reportsSeen = new HashSet<>();
    /** User key ("1:id" staff/admin, "2:id" father, "3:id" mother) to device token. */
    private final Map<String, String> devices = new HashMap<>();
    private final Set<String> apiTokens = new HashSet<>();
    private long lastTick;
    private int nextId = 1000;
    /** The nursery's subscription: unpaid; only test code sets it. */
    boolean subscriptionPaid;

    Api(JsonObject seed, Supplier<String> baseUrl) {
        this.baseUrl = baseUrl;
        nursery = seed.getAsJsonObject("nursery");
        zone = ZoneId.of(s(nursery, "timezone"));
        rooms = objects(seed, "rooms");
        sessions = objects(seed, "sessions");
        tags = objects(seed, "tags");
        leaveCauses = objects(seed, "leave_causes");
        mealTypes = objects(seed, "meal_types");
        quantities = objects(seed, "quantities");
        moodTypes = objects(seed, "mood_types");
        bathroomTypes = objects(seed, "bathroom_types");
        staff = objects(seed, "staff");
        admins = objects(seed, "admins");
        parents = objects(seed, "parents");
        children = objects(seed, "children");
        for (JsonElement f : seed.getAsJsonArray("foods")) {
            foods.add(f.getAsString());
        }
        long now = System.currentTimeMillis();
        for (JsonObject post : objects(seed, "timeline")) {
            post.addProperty("at", now - post.get("minutes_ago").getAsLong() * 60000);
            post.add("likes", new JsonObject());
            post.add("comments", new JsonArray());
            posts.add(post);
        }
    }

    synchronized JsonObject generateToken(JsonObject r) {
        String token = UUID.randomUUID().toString().replace("-", "");
        apiTokens.add(token);
        return ok(new JsonPrimitive(token));
    }

    /** Answers one REST call; null for an unknown path. */
    synchronized JsonObject call(String path, JsonObject r) {
        switch (path) {
            // ------------------------------------------------------------ login and account
            case "teachers_service/login":
                return staffLogin(find(staff, "email", s(r, "email")), s(r, "password"), r);
            case "teachers_service/centre_login":
                return staffLogin(find(admins, "username", s(r, "username")), s(r, "password"), r);
            case "parents_service/login":
                return parentLogin(r);
            case "teachers_service/forgot_password": {
                boolean known = find(staff, "email", s(r, "email")) != null;
                return t(known, known ? "A link to reset your password has been sent to " + s(r, "email")
                        : "No account was found with that email address");
            }
            case "parents_service/forgot_password":
                return parentLoginByEmail(s(r, "email")) != null
                        ? ok(new JsonPrimitive("A link to reset your password has been sent to " + s(r, "email")))
                        : err("No account was found with that email address");
            case "teachers_service/change_password":
                return changePassword(staffOrAdmin(s(r, "teacher_id")), r);
            case "teachers_service/nursery_change_password":
                return changePassword(nurseryId().equals(s(r, "nursery_id")) ? admins.get(0) : null, r);
            case "parents_service/change_password":
                return parentChangePassword(r);
            case "teachers_service/accept_terms": {
                JsonObject user = staffOrAdmin(s(r, "teacher_id"));
                if (user == null) {
                    return t(false, "User not found");
                }
                user.addProperty("terms_accept", "1");
                return t(true, "Thank you for accepting the terms and conditions");
            }
            case "parents_service/parent_agreement":
                return parentAgreement(r);
            case "teachers_service/device_register":
                if (staffOrAdmin(s(r, "teacher_id")) == null) {
                    return t(false, "User not found");
                }
                devices.put("1:" + s(r, "teacher_id"), s(r, "device_id"));
                return t(true, "Device registered");
            case "parents_service/device_register": {
                JsonObject parent = find(parents, "id", s(r, "parent_id"));
                if (parent == null) {
                    return err("Parent not found");
                }
                String type = s(r, "user_type").isEmpty() ? "2" : s(r, "user_type");
                devices.put(type + ":" + s(r, "parent_id"), s(r, "device_id"));
                return ok(new JsonPrimitive("Device registered"));
            }
            case "teachers_service/logout": {
                String key = s(r, "user_type") + ":" + s(r, "user_id");
                if (devices.remove(key) == null && userName(s(r, "user_type"), s(r, "user_id")).isEmpty()) {
                    return t(false, "User not found");
                }
                return t(true, "You have been logged out");
            }
            // ------------------------------------------------------------ staff home and lists
            case "teachers_service/home":
                return home(r);
            case "teachers_service/get_assigned_rooms":
                return roomList(staffOrAdmin(s(r, "teacher_id")), false);
            case "teachers_service/get_sessions": {
                JsonObject user = staffOrAdmin(s(r, "teacher_id"));
                if (user == null) {
                    return t(false, "User not found");
                }
                JsonArray data = new JsonArray();
                for (JsonObject session : sessions) {
                    data.add(sessionData(session, roomIds(user)));
                }
                return t(true, "", data);
            }
            case "teachers_service/get_students":
                return studentList(r, "room");
            case "teachers_service/get_checkedInOut_students":
                return studentList(r, "1".equals(s(r, "type")) ? "in" : "out");
            case "teachers_service/get_absent_students":
                return studentList(r, "absent");
            case "teachers_service/get_expected_students":
                return studentList(r, "expected");
            case "teachers_service/get_total_students":
                return studentList(r, "total");
            case "teachers_service/apply_to_students":
                return applyToStudents(r);
            case "parents_service/child_profile":
                return childProfile(find(children, "id", s(r, "child_id")));
            case "parents_service/get_childs":
                return parentChildren(r);
            // ------------------------------------------------------------ diaries and reports
            case "teachers_service/meal_form": {
                JsonObject data = new JsonObject();
                data.add("meal_type", array(mealTypes));
                JsonArray food = new JsonArray();
                for (String name : foods) {
                    JsonObject f = new JsonObject();
                    f.addProperty("nursery_id", nurseryId());
                    f.addProperty("food_name", name);
                    food.add(f);
                }
                data.add("meal_food", food);
                data.add("quantity", array(quantities));
                return t(true, "", data);
            }
            case "teachers_service/mood_form": {
                JsonArray moods = new JsonArray();
                for (JsonObject mood : moodTypes) {
                    JsonObject m = mood.deepCopy();
                    m.addProperty("mood_image_path", abs(s(mood, "mood_image_path")));
                    moods.add(m);
                }
                JsonObject data = new JsonObject();
                data.add("mood_type", moods);
                return t(true, "", data);
            }
            case "teachers_service/bathroom_form":
                return t(true, "", array(bathroomTypes));
            case "teachers_service/meal_form_submit":
                return submitDiary(1, r);
            case "teachers_service/nap_form_submit":
                return submitDiary(2, r);
            case "teachers_service/mood_form_submit":
                return submitDiary(3, r);
            case "teachers_service/bathroom_form_submit":
                return submitDiary(4, r);
            case "teachers_service/reminder_form_submit":
                return submitDiary(5, r);
            case "teachers_service/activity_form_submit":
                return submitDiary(6, r);
            case "teachers_service/report_draft":
                return drafts(r);
            case "teachers_service/delete_draft": {
                JsonObject entry = find(entries, "id", s(r, "st_activities_type_id"));
                if (entry == null || !s(entry, "type").equals(s(r, "draft_type"))) {
                    return t(false, "This draft no longer exists");
                }
                entries.remove(entry);
                return t(true, "Draft deleted");
            }
            case "teachers_service/publish_report":
                return publishReport(r);
            case "teachers_service/recently_sent_report":
                return recentReports(r);
            case "teachers_service/report_center":
                return reportCenter(r);
            case "parents_service/view_child_report":
                return childReport(r);
            // ------------------------------------------------------------ timeline
            case "teachers_service/get_timeline":
                return timeline(r);
            case "teachers_service/get_timeline_detail": {
                JsonObject post = find(posts, "timeline_id", s(r, "timeline_id"));
                String viewer = (s(r, "timeline").equals("1") ? "1:" : "p:") + s(r, "id");
                if (post == null || !canSee(viewer, post)) {
                    return t(false, "This post is no longer available", new JsonArray());
                }
                JsonArray data = new JsonArray();
                data.add(postData(post, viewer));
                return t(true, "", data);
            }
            case "teachers_service/get_timeline_comment":
                return comments(r);
            case "teachers_service/add_timeline_comment":
                return addComment(r);
            case "teachers_service/like_post":
                return like(r);
            case "teachers_service/delete_timeline_post": {
                JsonObject post = find(posts, "timeline_id", s(r, "timeline_id"));
                JsonObject user = staffOrAdmin(s(r, "teacher_id"));
                if (post == null) {
                    return t(false, "This post no longer exists");
                }
                if (user == null || !(isAdmin(user) || s(post, "staff_id").equals(s(user, "id")))) {
                    return t(false, "You can only delete your own posts");
                }
                posts.remove(post);
                return t(true, "Post deleted");
            }
            case "teachers_service/add_timeline":
                return addPost(r);
            // ------------------------------------------------------------ chat and notifications
            case "teachers_service/conversation_dashboard":
                return conversations(r);
            case "teachers_service/get_student_messages":
                return chat(r, false);
            case "teachers_service/refresh_messages":
                return chat(r, true);
            case "teachers_service/send_message":
                return sendMessage(r);
            case "teachers_service/get_notification":
                return notificationList(r);
            case "teachers_service/read_notification": {
                JsonObject n = find(notifications, "id", s(r, "notification_id"));
                if (n == null || !s(n, "to").equals(s(r, "user_type") + ":" + s(r, "user_id"))) {
                    return t(false, "Notification not found");
                }
                n.addProperty("read", true);
                return t(true, "Notification read");
            }
            // ------------------------------------------------------------ staff_service (PIN screens)
            case "staff_service/check_bulk_status_teacher":
            case "staff_service/staff_pin_absentee": {
                JsonObject teacher = pinOwner(r);
                if (teacher == null) {
                    return err("Incorrect PIN, please try again");
                }
                if (path.endsWith("staff_pin_absentee")) {
                    return ok(new JsonPrimitive(s(teacher, "id")));
                }
                JsonObject data = new JsonObject();
                data.addProperty("teacher_id", s(teacher, "id"));
                return ok(data);
            }
            case "staff_service/check_pin_teacher":
                return checkAction(r);
            case "staff_service/get_assigned_rooms": {
                JsonObject result = roomList(staffOrAdmin(s(r, "teacher_id")), true);
                return result;
            }
            case "staff_service/get_session_from_room": {
                List<String> roomIds = ids(r, "room_id");
                if (roomIds.isEmpty()) {
                    return err("Please select a room");
                }
                JsonArray data = new JsonArray();
                for (JsonObject session : sessions) {
                    data.add(sessionData(session, roomIds));
                }
                return ok(data);
            }
            case "staff_service/get_students_from_session":
                return studentsForCheckInOut(r);
            case "staff_service/bulk_cin_cout":
                return bulkCheckInOut(r);
            case "staff_service/switch_session_list":
                return switchList(r);
            case "staff_service/submit_switch_session":
                return submitSwitch(r);
            case "staff_service/get_leave_cause":
                return ok(array(leaveCauses));
            case "staff_service/get_tags":
                return ok(array(tags));
            case "staff_service/get_current_day_all_sessions": {
                JsonArray data = new JsonArray();
                for (JsonObject session : sessions) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(session, "id"));
                    o.addProperty("sessionName", s(session, "name"));
                    data.add(o);
                }
                return ok(data);
            }
            case "staff_service/get_children_for_absent":
                return absenteeList(r);
            case "staff_service/mark_absent":
                return markAbsent(r);
            default:
                return null;
        }
    }

    // ================================================================ login and account

    private JsonObject staffLogin(JsonObject user, String password, JsonObject r) {
        JsonObject reply = new JsonObject();
        if (user == null || !s(user, "password").equals(password)) {
            // A wrong login is refused before any subscription check: there is no nursery to check.
            reply.addProperty("valid_subscription", true);
            reply.addProperty("status", false);
            reply.addProperty("message", "The login details you entered are incorrect");
            return reply;
        }
        if (!s(r, "device_token").isEmpty()) {
            devices.put("1:" + s(user, "id"), s(r, "device_token"));
        }
        reply.addProperty("valid_subscription", paid());
        reply.addProperty("status", true);
        reply.addProperty("message", "Login successful");
        reply.add("data", staffData(user));
        return reply;
    }

    private JsonObject staffData(JsonObject user) {
        JsonObject d = new JsonObject();
        d.addProperty("id", s(user, "id"));
        d.addProperty("fname", s(user, "fname"));
        d.addProperty("lname", s(user, "lname"));
        d.addProperty("image", abs(s(user, "image")));
        d.addProperty("nursery_id", nurseryId());
        d.addProperty("nursery_name", s(nursery, "name"));
        d.addProperty("centre_timezone", s(nursery, "timezone"));
        d.addProperty("terms_accept", s(user, "terms_accept"));
        d.addProperty("status", s(user, "status"));
        d.addProperty("notifications", unread("1:" + s(user, "id")));
        return d;
    }

    private JsonObject parentLogin(JsonObject r) {
        JsonObject[] match = parentLoginByEmail(s(r, "email"));
        if (match == null || !s(match[1], "password").equals(s(r, "password"))) {
            return err("The email or password you entered is incorrect");
        }
        String type = s(match[1], "type");
        if (!s(r, "device_token").isEmpty()) {
            devices.put(("F".equals(type) ? "2:" : "3:") + s(match[0], "id"), s(r, "device_token"));
        }
        return parentReply(match[0], type, "Login successful");
    }

    private JsonObject parentReply(JsonObject parent, String type, String text) {
        JsonObject data = new JsonObject();
        data.addProperty("id", s(parent, "id"));
        data.addProperty("email", s(parent.getAsJsonObject("logins").getAsJsonObject(type), "email"));
        data.addProperty("nursery_id", nurseryId());
        data.addProperty("centre_timezone", s(nursery, "timezone"));
        data.addProperty("faccept", accept(parent, "F"));
        data.addProperty("maccept", accept(parent, "M"));
        data.addProperty("login_type", type);
        JsonObject reply = ok(new JsonPrimitive(text));
        reply.add("data", data);
        reply.addProperty("login_type", type);
        return reply;
    }

    private String accept(JsonObject parent, String type) {
        JsonObject login = parent.getAsJsonObject("logins").getAsJsonObject(type);
        return login == null ? "0" : s(login, "accept");
    }

    /** {family, login} of the parent login with this email, the login carrying its "type". */
    private JsonObject[] parentLoginByEmail(String email) {
        for (JsonObject parent : parents) {
            for (Map.Entry<String, JsonElement> e : parent.getAsJsonObject("logins").entrySet()) {
                JsonObject login = e.getValue().getAsJsonObject();
                if (!email.isEmpty() && s(login, "email").equalsIgnoreCase(email)) {
                    login.addProperty("type", e.getKey());
                    return new JsonObject[]{parent, login};
                }
            }
        }
        return null;
    }

    private JsonObject changePassword(JsonObject user, JsonObject r) {
        if (user == null) {
            return t(false, "User not found");
        }
        if (!s(user, "password").equals(s(r, "old_password"))) {
            return t(false, "Your current password is incorrect");
        }
        if (s(r, "new_password").isEmpty() || !s(r, "new_password").equals(s(r, "confirm_password"))) {
            return t(false, "The new password and its confirmation do not match");
        }
        user.addProperty("password", s(r, "new_password"));
        return t(true, "Your password has been changed. Please log in again.");
    }

    private JsonObject parentChangePassword(JsonObject r) {
        JsonObject parent = find(parents, "id", s(r, "parent_id"));
        JsonObject login = parent == null ? null : parent.getAsJsonObject("logins").getAsJsonObject(s(r, "login_type"));
        if (login == null) {
            return err("Parent not found");
        }
        if (!s(login, "password").equals(s(r, "current_password"))) {
            return err("Your current password is incorrect");
        }
        if (s(r, "password").isEmpty()) {
            return err("Please enter a new password");
        }
        login.addProperty("password", s(r, "password"));
        return ok(new JsonPrimitive("Your password has been changed. Please log in again."));
    }

    private JsonObject parentAgreement(JsonObject r) {
        JsonObject parent = find(parents, "id", s(r, "parent_id"));
        String type = s(r, "parent_type");
        JsonObject login = parent == null ? null : parent.getAsJsonObject("logins").getAsJsonObject(type);
        if (login == null || !s(login, "email").equalsIgnoreCase(s(r, "parent_email"))) {
            return err("Parent not found");
        }
        login.addProperty("accept", "1");
        return parentReply(parent, type, "Thank you for accepting the terms and conditions");
    }

    // ================================================================ staff home, rooms, students

    private JsonObject home(JsonObject r) {
        JsonObject user = staffOrAdmin(s(r, "teacher_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("valid_subscription", paid());
        reply.addProperty("active_status", user == null ? 0 : (user.has("active_status") ? user.get("active_status").getAsInt() : 1));
        if (user == null) {
            reply.addProperty("status", false);
            reply.addProperty("message", "User not found");
            return reply;
        }
        List<String> roomIds = roomIds(user);
        JsonArray stats = new JsonArray();
        for (JsonObject session : sessions) {
            String id = s(session, "id");
            int in = 0, out = 0, absent = 0, expected = 0, total = 0;
            for (JsonObject child : booked(roomIds, id)) {
                String state = attendance.get(today() + "|" + s(child, "id") + "|" + id);
                total++;
                if (state == null) {
                    expected++;
                } else if (state.equals("in")) {
                    in++;
                } else if (state.equals("out")) {
                    out++;
                } else {
                    absent++;
                }
            }
            JsonObject stat = new JsonObject();
            stat.addProperty("id", id);
            stat.addProperty("session_name", s(session, "name"));
            stat.addProperty("checked_in", in);
            stat.addProperty("absent", absent);
            stat.addProperty("expected", expected);
            stat.addProperty("total_children", total);
            stat.addProperty("checked_out", out);
            stats.add(stat);
        }
        JsonObject data = new JsonObject();
        data.addProperty("assigned_rooms", roomIds.size());
        data.add("stats", stats);
        reply.addProperty("status", true);
        reply.addProperty("message", "");
        reply.add("data", data);
        return reply;
    }

    /** Rooms of a staff member (all rooms for the centre admin): T-style, or S-style for staff_service. */
    private JsonObject roomList(JsonObject user, boolean sStyle) {
        if (user == null) {
            return sStyle ? err("User not found") : t(false, "User not found");
        }
        JsonArray data = new JsonArray();
        for (String roomId : roomIds(user)) {
            JsonObject room = find(rooms, "id", roomId);
            JsonObject o = new JsonObject();
            o.addProperty("id", roomId);
            o.addProperty("name", s(room, "name"));
            data.add(o);
        }
        if (data.size() == 0) {
            return sStyle ? err("No rooms are assigned to you") : t(false, "No rooms are assigned to you");
        }
        return sStyle ? ok(data) : t(true, "", data);
    }

    /** SessionData for a session over some rooms: children booked today and those still expected. */
    private JsonObject sessionData(JsonObject session, List<String> roomIds) {
        String id = s(session, "id");
        int total = 0, expected = 0;
        for (JsonObject child : booked(roomIds, id)) {
            total++;
            if (!attendance.containsKey(today() + "|" + s(child, "id") + "|" + id)) {
                expected++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("nurseryId", nurseryId());
        o.addProperty("sessionName", s(session, "name"));
        o.addProperty("start_time", s(session, "start_time"));
        o.addProperty("end_time", s(session, "end_time"));
        o.addProperty("total_children", total);
        o.addProperty("expected_children", expected);
        return o;
    }

    /** StudentsData lists: a room's children, or one session's children in a given state today. */
    private JsonObject studentList(JsonObject r, String which) {
        JsonObject user = staffOrAdmin(s(r, "teacher_id"));
        if (user == null) {
            return t(false, "User not found", new JsonArray());
        }
        List<String> roomIds = roomIds(user);
        String sessionId = s(r, "session_id");
        JsonArray data = new JsonArray();
        for (JsonObject child : children) {
            if (!roomIds.contains(s(child, "room_id"))) {
                continue;
            }
            boolean include;
            if (which.equals("room")) {
                include = s(child, "room_id").equals(s(r, "room_id"));
            } else {
                String state = attendance.get(today() + "|" + s(child, "id") + "|" + sessionId);
                include = ids(child, "sessions").contains(sessionId) && (which.equals("total")
                        || (which.equals("expected") ? state == null : which.equals(state)));
            }
            if (include) {
                JsonObject o = new JsonObject();
                o.addProperty("student_id", s(child, "id"));
                o.addProperty("student_name", name(child));
                o.addProperty("student_image_path", abs(s(child, "image")));
                o.addProperty("session_name", sessionNames(child));
                o.addProperty("room_id", s(child, "room_id"));
                data.add(o);
            }
        }
        return data.size() == 0 ? t(false, "No children to show", data) : t(true, "", data);
    }

    private JsonObject applyToStudents(JsonObject r) {
        JsonObject user = staffOrAdmin(s(r, "teacher_id"));
        if (user == null) {
            return t(false, "User not found", new JsonArray());
        }
        List<String> roomIds = roomIds(user);
        if (!s(r, "room_id").isEmpty()) {
            roomIds = Collections.singletonList(s(r, "room_id"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject child : children) {
            if (roomIds.contains(s(child, "room_id"))
                    && (s(r, "session_id").isEmpty() || ids(child, "sessions").contains(s(r, "session_id")))) {
                list.add(child);
            }
        }
        JsonArray data = byRoom(list, child -> {
            String key = today() + "|" + s(child, "id");
            JsonObject o = applyStudent(child);
            o.addProperty("session_date", today() + " 00:00:00");
            o.addProperty("type", r.has("type_id") ? r.get("type_id").getAsInt() : 0);
            // The icons show the whole day's diary; report_center says whether any of it is unpublished.
            List<JsonObject> day = new ArrayList<>(entriesOf(s(child, "id"), today(), true));
            day.addAll(entriesOf(s(child, "id"), today(), false));
            o.add("diary_data", diaryFlags(day));
            o.addProperty("report_center", !entriesOf(s(child, "id"), today(), false).isEmpty());
            o.addProperty("report_published_time", published.containsKey(key) ? stamp(published.get(key)) : NEVER);
            return o;
        });
        return data.size() == 0 ? t(false, "No children to show", data) : t(true, "", data);
    }

    /** The ApplyStudent fields that describe the child itself. */
    private JsonObject applyStudent(JsonObject child) {
        List<String> sessionIds = ids(child, "sessions");
        JsonObject first = sessionIds.isEmpty() ? new JsonObject() : find(sessions, "id", sessionIds.get(0));
        boolean in = false;
        for (String sessionId : sessionIds) {
            in |= "in".equals(attendance.get(today() + "|" + s(child, "id") + "|" + sessionId));
        }
        List<String> tagNames = new ArrayList<>();
        for (String tagId : ids(child, "tags")) {
            tagNames.add(s(find(tags, "id", tagId), "tag"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("student_id", s(child, "id"));
        o.addProperty("student_name", name(child));
        o.addProperty("student_image_path", abs(s(child, "image")));
        o.addProperty("session_id", s(first, "id"));
        o.addProperty("session_name", s(first, "name"));
        o.addProperty("all_session", sessionNames(child));
        o.addProperty("session_date", today() + " 00:00:00");
        o.addProperty("checkIn_status", in ? "open" : "close");
        o.addProperty("tag_ids", String.join(",", ids(child, "tags")));
        o.addProperty("tags_name", String.join(",", tagNames));
        o.addProperty("type", 0);
        o.addProperty("report_center", false);
        o.addProperty("report_published_time", NEVER);
        o.add("diary_data", diaryFlags(Collections.emptyList()));
        return o;
    }

    /** ApplyStudentData / ReportCenterData: rooms in seed order, each with its children. */
    private JsonArray byRoom(List<JsonObject> list, Function<JsonObject, JsonObject> student) {
        JsonArray data = new JsonArray();
        for (JsonObject room : rooms) {
            JsonArray students = new JsonArray();
            for (JsonObject child : list) {
                if (s(child, "room_id").equals(s(room, "id"))) {
                    students.add(student.apply(child));
                }
            }
            if (students.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("room_id", s(room, "id"));
                o.addProperty("room_name", s(room, "name"));
                o.add("students", students);
                data.add(o);
            }
        }
        return data;
    }

    private JsonObject childProfile(JsonObject child) {
        if (child == null) {
            return err("Child not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("child_id", s(child, "id"));
        o.addProperty("child_name", name(child));
        o.addProperty("child_image_path", abs(s(child, "image")));
        o.addProperty("childcare_name", s(nursery, "name"));
        o.addProperty("room_name", s(find(rooms, "id", s(child, "room_id")), "name"));
        for (String key : new String[]{"dob", "gender", "allergy", "medical", "needs"}) {
            o.addProperty(key, s(child, key));
        }
        o.addProperty("session_name", sessionNames(child).replace(",", ", "));
        JsonArray contacts = child.getAsJsonArray("contacts");
        o.add("contact_1", contacts.get(0).deepCopy());
        o.add("contact_2", contacts.get(1).deepCopy());
        return ok(o);
    }

    private JsonObject parentChildren(JsonObject r) {
        JsonObject parent = find(parents, "id", s(r, "parent_id"));
        if (parent == null) {
            return err("Parent not found");
        }
        JsonArray data = new JsonArray();
        for (String childId : ids(parent, "children")) {
            JsonObject child = find(children, "id", childId);
            boolean unread = false;
            for (String key : published.keySet()) {
                String[] dc = key.split("\\|");
                unread |= dc[1].equals(childId) && !reportsSeen.contains(s(parent, "id") + "|" + key);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", childId);
            o.addProperty("fname", s(child, "fname"));
            o.addProperty("lname", s(child, "lname"));
            o.addProperty("nursery_name", s(nursery, "name"));
            o.addProperty("class_name", s(find(rooms, "id", s(child, "room_id")), "name"));
            o.addProperty("image_name", abs(s(child, "image")));
            o.addProperty("unread_report", unread);
            data.add(o);
        }
        return data.size() == 0 ? err("No children are linked to your account") : ok(data);
    }

    // ================================================================ diaries, drafts, reports

    /** Stores a diary form: a new entry, or an edit of a draft (group edit, or one child split off). */
    private JsonObject submitDiary(int type, JsonObject r) {
        List<String> studentIds = ids(r, "student_id");
        if (studentIds.isEmpty()) {
            return t(false, "Please select at least one child");
        }
        for (int i = 0; i < REQUIRED[type]; i++) {
            if (s(r, FIELDS[type][i]).isEmpty()) {
                return t(false, "Please fill in all the details");
            }
        }
        if (type == 6 && s(r, "activity_comment").isEmpty() && s(r, "activity_image").isEmpty()) {
            return t(false, "Please add a comment or a photo");
        }
        JsonObject entry;
        if ("1".equals(s(r, "type")) && !s(r, "activity_edit_id").isEmpty()) {
            entry = find(entries, "id", s(r, "activity_edit_id"));
            if (entry == null || !s(entry, "type").equals(String.valueOf(type))) {
                return t(false, "This draft no longer exists");
            }
            List<String> rest = ids(entry, "students");
            rest.removeAll(studentIds);
            if ("0".equals(s(r, "group_edit")) && !rest.isEmpty()) {
                // A single edit of a group entry splits the edited children off into their own entry.
                entry.add("students", strings(rest));
                entry = newEntry(type, r);
            }
        } else {
            entry = newEntry(type, r);
        }
        for (String field : FIELDS[type]) {
            entry.addProperty(field, s(r, field));
        }
        entry.addProperty("teacher_id", s(r, "teacher_id"));
        entry.add("students", strings(studentIds));
        List<String> done = ids(entry, "published");
        done.removeAll(studentIds);
        entry.add("published", strings(done));
        entry.addProperty("at", tick());
        if (type == 1 && !foods.contains(s(r, "food_name"))) {
            foods.add(s(r, "food_name"));
        }
        return t(true, DIARY[type] + " saved as a draft");
    }

    private JsonObject newEntry(int type, JsonObject r) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(nextId++));
        entry.addProperty("type", String.valueOf(type));
        entry.addProperty("date", s(r, "date").isEmpty() ? today() : s(r, "date"));
        entry.add("published", new JsonArray());
        entries.add(entry);
        return entry;
    }

    /** Entries of a child on a date: drafts (not yet published for that child) or published ones. */
    private List<JsonObject> entriesOf(String childId, String date, boolean publishedOnes) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : entries) {
            if (s(entry, "date").equals(date) && ids(entry, "students").contains(childId)
                    && ids(entry, "published").contains(childId) == publishedOnes) {
                list.add(entry);
            }
        }
        return list;
    }

    private JsonObject diaryFlags(List<JsonObject> list) {
        JsonObject flags = new JsonObject();
        String[] keys = {"", "meal", "nap", "mood", "bathroom", "reminder", "activity"};
        for (int type = 1; type <= 6; type++) {
            boolean any = false;
            for (JsonObject entry : list) {
                any |= s(entry, "type").equals(String.valueOf(type));
            }
            flags.addProperty(keys[type], any);
        }
        return flags;
    }

    private JsonObject drafts(JsonObject r) {
        String type = s(r, "draft_type");
        String date = s(r, "date").isEmpty() ? today() : s(r, "date");
        String childId = s(r, "student_id");
        JsonArray data = new JsonArray();
        for (JsonObject entry : entries) {
            List<String> open = ids(entry, "students");
            open.removeAll(ids(entry, "published"));
            boolean mine = childId.isEmpty() ? s(entry, "teacher_id").equals(s(r, "teacher_id")) : open.contains(childId);
            if (s(entry, "type").equals(type) && s(entry, "date").equals(date) && mine && !open.isEmpty()) {
                data.add(draftItem(entry, childId.isEmpty() ? ids(entry, "students") : Collections.singletonList(childId)));
            }
        }
        return t(true, data.size() == 0 ? "There are no drafts for today" : "", data);
    }

    /** One Draft*Model item: the common keys, the type's own keys and the given children as rooms. */
    private JsonObject draftItem(JsonObject entry, List<String> students) {
        int type = Integer.parseInt(s(entry, "type"));
        JsonObject o = new JsonObject();
        o.addProperty("st_activity_type", s(entry, "type"));
        o.addProperty("st_activities_type_id", s(entry, "id"));
        o.addProperty("st_activity_inner_type", DIARY[type]);
        o.addProperty("student_id", String.join(",", students));
        o.addProperty("updated_date", stamp(entry.get("at").getAsLong()));
        for (String field : FIELDS[type]) {
            o.addProperty(field, s(entry, field));
        }
        switch (type) {
            case 1:
                o.addProperty("meal_id", s(entry, "id"));
                o.addProperty("meal_name", s(entry, "food_name"));
                o.addProperty("meal_type_name", s(find(mealTypes, "meal_type_id", s(entry, "meal_type_id")), "meal_name"));
                break;
            case 2:
                o.addProperty("nap_id", s(entry, "id"));
                break;
            case 3: {
                JsonObject mood = find(moodTypes, "mood_type_id", s(entry, "mood_type_id"));
                o.addProperty("mood_name", s(mood, "mood_name"));
                o.addProperty("mood_image_path", abs(s(mood, "mood_image_path")));
                break;
            }
            case 4:
                // The bathroom form reads its draft's type id from the inner type.
                o.addProperty("st_activity_inner_type", s(entry, "bathroom_type_id"));
                break;
            case 5:
                o.addProperty("reminder_id", s(entry, "id"));
                break;
            case 6:
                o.addProperty("activity_id", s(entry, "id"));
                break;
            default:
                break;
        }
        List<JsonObject> kids = new ArrayList<>();
        for (String childId : students) {
            JsonObject child = find(children, "id", childId);
            if (child != null) {
                kids.add(child);
            }
        }
        o.add("report_student", byRoom(kids, this::applyStudent));
        return o;
    }

    private JsonObject publishReport(JsonObject r) {
        String childId = s(r, "student_id");
        JsonObject child = find(children, "id", childId);
        List<JsonObject> open = child == null ? Collections.emptyList() : entriesOf(childId, today(), false);
        if (open.isEmpty()) {
            return t(false, "There is nothing new to publish for this child today");
        }
        for (JsonObject entry : open) {
            List<String> done = ids(entry, "published");
            done.add(childId);
            entry.add("published", strings(done));
        }
        String key = today() + "|" + childId;
        published.remove(key);
        published.put(key, tick());
        for (JsonObject parent : parentsOf(childId)) {
            reportsSeen.remove(s(parent, "id") + "|" + key);
            for (String type : new String[]{"F", "M"}) {
                if (parent.getAsJsonObject("logins").has(type)) {
                    notify(("F".equals(type) ? "2:" : "3:") + s(parent, "id"), "5", childId, child,
                            "Today's daily report for " + s(child, "fname") + " is ready");
                }
            }
        }
        return t(true, "The report for " + name(child) + " has been published");
    }

    /** Published reports, newest first, as rooms of children (session_date = report date + publish time). */
    private JsonObject recentReports(JsonObject r) {
        JsonObject user = staffOrAdmin(s(r, "teacher_id"));
        if (user == null) {
            return t(false, "User not found", new JsonArray());
        }
        List<String> keys = new ArrayList<>(published.keySet());
        keys.sort((a, b) -> Long.compare(published.get(b), published.get(a)));
        JsonArray data = new JsonArray();
        for (String key : keys) {
            String[] dc = key.split("\\|");
            JsonObject child = find(children, "id", dc[1]);
            if (child == null || !roomIds(user).contains(s(child, "room_id"))) {
                continue;
            }
            JsonObject room = find(rooms, "id", s(child, "room_id"));
            JsonObject group = null;
            for (JsonElement g : data) {
                if (s(g.getAsJsonObject(), "room_id").equals(s(room, "id"))) {
                    group = g.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("room_id", s(room, "id"));
                group.addProperty("room_name", s(room, "name"));
                group.add("students", new JsonArray());
                data.add(group);
            }
            JsonObject o = applyStudent(child);
            o.addProperty("session_date", dc[0] + stamp(published.get(key)).substring(10));
            o.addProperty("type", r.has("type_id") ? r.get("type_id").getAsInt() : 1);
            o.addProperty("report_published_time", stamp(published.get(key)));
            o.add("diary_data", diaryFlags(entriesOf(dc[1], dc[0], true)));
            group.getAsJsonArray("students").add(o);
        }
        return data.size() == 0 ? t(false, "No reports have been sent yet", data) : t(true, "", data);
    }

    /** ReportCenterData: a room's children with today's draft diary flags (report_type 1 = published). */
    private JsonObject reportCenter(JsonObject r) {
        JsonObject user = staffOrAdmin(s(r, "teacher_id"));
        if (user == null) {
            return t(false, "User not found", new JsonArray());
        }
        boolean publishedOnes = r.has("report_type") && r.get("report_type").getAsInt() == 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject child : children) {
            if (roomIds(user).contains(s(child, "room_id"))
                    && (s(r, "room_id").isEmpty() || s(child, "room_id").equals(s(r, "room_id")))) {
                list.add(child);
            }
        }
        JsonArray data = byRoom(list, child -> {
            JsonObject o = new JsonObject();
            o.addProperty("student_id", s(child, "id"));
            o.addProperty("student_name", name(child));
            o.addProperty("student_image_path", abs(s(child, "image")));
            o.add("diary_data", diaryFlags(entriesOf(s(child, "id"), today(), publishedOnes)));
            return o;
        });
        return data.size() == 0 ? t(false, "No children to show", data) : t(true, "", data);
    }

    /**
     * A child's report for a date, one section per diary type. show_report_type 0 (staff
     * preview) shows the drafts, 1 the published report; parents (view_by 2) only ever see
     * published entries, and opening one marks it read.
     */
    private JsonObject childReport(JsonObject r) {
        String childId = s(r, "child_id");
        String date = s(r, "date").length() >= 10 ? s(r, "date").substring(0, 10) : today();
        boolean parent = !"1".equals(s(r, "view_by"));
        boolean publishedOnes = parent || !"0".equals(s(r, "show_report_type"));
        if (find(children, "id", childId) == null) {
            return err("Child not found");
        }
        List<JsonObject> list = entriesOf(childId, date, publishedOnes);
        if (list.isEmpty()) {
            return err(publishedOnes ? "No report has been published for this day" : "There are no drafts for this child today");
        }
        JsonArray data = new JsonArray();
        String[] listKeys = {"", "meals", "naps", "moods", "bathroom", "reminder", "activity"};
        for (int type = 1; type <= 6; type++) {
            JsonArray items = new JsonArray();
            for (JsonObject entry : list) {
                if (s(entry, "type").equals(String.valueOf(type))) {
                    items.add(reportItem(type, entry));
                }
            }
            if (items.size() == 0) {
                continue;
            }
            JsonObject section = new JsonObject();
            section.addProperty("st_activity_type", String.valueOf(type));
            section.addProperty("diary", DIARY[type]);
            for (int k = 1; k <= 6; k++) {
                section.add(listKeys[k], k == type ? items : new JsonArray());
            }
            data.add(section);
        }
        if (parent) {
            for (JsonObject p : parentsOf(childId)) {
                reportsSeen.add(s(p, "id") + "|" + date + "|" + childId);
            }
        }
        return ok(data);
    }

    private JsonObject reportItem(int type, JsonObject entry) {
        JsonObject o = new JsonObject();
        switch (type) {
            case 1:
                o.addProperty("meal_type", s(find(mealTypes, "meal_type_id", s(entry, "meal_type_id")), "meal_name"));
                o.addProperty("food_name", s(entry, "food_name"));
                String quantity = s(find(quantities, "meal_quantity_id", s(entry, "meal_quantity_id")), "quantity_name");
                o.addProperty("quantity_name", quantity.isEmpty() ? "NA" : quantity);
                break;
            case 2:
                o.addProperty("nap_start_time", s(entry, "nap_start_time"));
                o.addProperty("nap_end_time", s(entry, "nap_end_time"));
                o.addProperty("nap_comment", s(entry, "nap_comment"));
                break;
            case 3: {
                JsonObject mood = find(moodTypes, "mood_type_id", s(entry, "mood_type_id"));
                o.addProperty("mood", s(mood, "mood_name"));
                o.addProperty("mood_image_path", abs(s(mood, "mood_image_path")));
                break;
            }
            case 4:
                o.addProperty("bathroom_time", s(entry, "bathroom_time"));
                o.addProperty("bathroom", s(find(bathroomTypes, "bathroom_type_id", s(entry, "bathroom_type_id")), "bathroom_name"));
                o.addProperty("bathroom_comment", s(entry, "description"));
                break;
            case 5:
                o.addProperty("reminder_title", s(entry, "reminder_title"));
                o.addProperty("reminder_comment", s(entry, "reminder_comment"));
                break;
            default:
                o.addProperty("activity_comment", s(entry, "activity_comment"));
                o.addProperty("activity_image", s(entry, "activity_image"));
                break;
        }
        return o;
    }

    // ================================================================ timeline

    /** Staff and the admin see every post; a parent sees the posts that tag one of their children. */
    private boolean canSee(String viewer, JsonObject post) {
        if (viewer.startsWith("1:")) {
            return true;
        }
        JsonObject parent = find(parents, "id", viewer.substring(2));
        if (parent == null) {
            return false;
        }
        for (String childId : ids(post, "tagged")) {
            if (ids(parent, "children").contains(childId)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject timeline(JsonObject r) {
        String viewer = ("1".equals(s(r, "timeline")) ? "1:" : "p:") + s(r, "id");
        if (viewer.startsWith("1:") ? staffOrAdmin(s(r, "id")) == null : find(parents, "id", s(r, "id")) == null) {
            return t(false, "User not found", new JsonArray());
        }
        List<JsonObject> visible = new ArrayList<>();
        for (JsonObject post : posts) {
            if (canSee(viewer, post)) {
                visible.add(post);
            }
        }
        visible.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
        List<JsonObject> page;
        if (!s(r, "last_refresh_time").isEmpty()) {
            long since = parseStamp(s(r, "last_refresh_time"));
            page = new ArrayList<>();
            for (JsonObject post : visible) {
                if (post.get("at").getAsLong() > since) {
                    page.add(post);
                }
            }
        } else {
            int pageNo = Math.max(1, r.has("pagination") ? r.get("pagination").getAsInt() : 1);
            page = visible.subList(Math.min(visible.size(), (pageNo - 1) * PAGE), Math.min(visible.size(), pageNo * PAGE));
        }
        JsonArray data = new JsonArray();
        for (JsonObject post : page) {
            data.add(postData(post, viewer));
        }
        JsonObject reply = t(!visible.isEmpty(), visible.isEmpty() ? "There are no posts yet" : "", data);
        reply.addProperty("response_created", STAMP_MS.format(time(tick())));
        reply.addProperty("total_timeline", visible.size());
        return reply;
    }

    private JsonObject postData(JsonObject post, String viewer) {
        JsonObject author = staffOrAdmin(s(post, "staff_id"));
        JsonObject parent = viewer.startsWith("1:") ? null : find(parents, "id", viewer.substring(2));
        JsonArray tagged = new JsonArray();
        for (String childId : ids(post, "tagged")) {
            JsonObject child = find(children, "id", childId);
            if (child != null && (parent == null || ids(parent, "children").contains(childId))) {
                tagged.add(taggedStudent(child));
            }
        }
        JsonArray media = new JsonArray();
        for (JsonElement m : post.getAsJsonArray("media")) {
            JsonObject o = new JsonObject();
            o.addProperty("media_url", abs(s(m.getAsJsonObject(), "media_url")));
            o.addProperty("media_type", s(m.getAsJsonObject(), "media_type"));
            media.add(o);
        }
        JsonObject likes = post.getAsJsonObject("likes");
        String likeKey = viewer.startsWith("1:") ? "s" + viewer.substring(2) : viewer.replace(":", "");
        JsonObject o = new JsonObject();
        o.addProperty("timeline_id", s(post, "timeline_id"));
        o.addProperty("staff_name", name(author));
        o.addProperty("image", abs(s(author, "image")));
        o.addProperty("fname", s(nursery, "name"));
        o.addProperty("nursery_image", abs(s(nursery, "image")));
        o.add("tagged_student", tagged);
        o.addProperty("updated_date", stamp(post.get("at").getAsLong()));
        o.addProperty("comment", s(post, "comment"));
        o.addProperty("comments", post.getAsJsonArray("comments").size());
        o.addProperty("like", likes.size());
        o.addProperty("like_by_me", likes.has(likeKey) ? likes.get(likeKey).getAsString() : "0");
        o.add("media", media);
        return o;
    }

    private JsonObject taggedStudent(JsonObject child) {
        JsonObject o = new JsonObject();
        o.addProperty("student_id", s(child, "id"));
        o.addProperty("student_name", name(child));
        return o;
    }

    /** Comments, pages of 10 counted from the newest, each page in time order. */
    private JsonObject comments(JsonObject r) {
        JsonObject post = find(posts, "timeline_id", s(r, "timeline_id"));
        if (post == null) {
            return t(false, "This post is no longer available", new JsonArray());
        }
        JsonArray all = post.getAsJsonArray("comments");
        int pageNo = Math.max(1, r.has("pagination") ? r.get("pagination").getAsInt() : 1);
        int end = Math.max(0, all.size() - (pageNo - 1) * PAGE);
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, end - PAGE); i < end; i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            JsonObject detail = new JsonObject();
            detail.addProperty("comment", s(c, "comment"));
            detail.addProperty("name", s(c, "name"));
            detail.addProperty("fname", s(c, "fname"));
            JsonArray tagged = new JsonArray();
            for (String childId : ids(c, "student_id")) {
                JsonObject child = find(children, "id", childId);
                if (child != null) {
                    tagged.add(taggedStudent(child));
                }
            }
            detail.add("tag_student", tagged);
            JsonObject o = new JsonObject();
            o.addProperty("comment", s(c, "comment"));
            o.addProperty("comment_by", s(c, "comment_by"));
            o.add("comment_detail", detail);
            data.add(o);
        }
        JsonObject reply = t(data.size() > 0, data.size() > 0 ? "" : "No comments yet", data);
        reply.addProperty("total_comment", all.size());
        return reply;
    }

    private JsonObject addComment(JsonObject r) {
        JsonObject post = find(posts, "timeline_id", s(r, "timeline_id"));
        String by = s(r, "comment_get_by");
        String author = userName(by, s(r, "id"));
        if (post == null || author.isEmpty()) {
            return t(false, post == null ? "This post is no longer available" : "User not found");
        }
        if (s(r, "comment").isEmpty()) {
            return t(false, "Please write a comment");
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment", s(r, "comment"));
        c.addProperty("comment_by", by);
        c.addProperty("user_id", s(r, "id"));
        c.addProperty("name", author);
        c.addProperty("fname", author.split(" ")[0]);
        c.addProperty("student_id", s(r, "student_id"));
        c.addProperty("at", tick());
        post.getAsJsonArray("comments").add(c);
        if (!"1".equals(by)) {
            notify("1:" + s(post, "staff_id"), "3", s(post, "timeline_id"), taggedChildOf(post, s(r, "id")), author + " commented on your post");
        }
        return t(true, "Comment added");
    }

    private JsonObject like(JsonObject r) {
        JsonObject post = find(posts, "timeline_id", s(r, "timeline_id"));
        if (post == null) {
            return t(false, "This post is no longer available");
        }
        boolean staffLike = "1".equals(s(r, "like_by"));
        String key = (staffLike ? "s" : "p") + s(r, "id");
        int type = r.has("like_type") ? r.get("like_type").getAsInt() : 0;
        JsonObject likes = post.getAsJsonObject("likes");
        if (type == 0 || "0".equals(s(r, "like_status"))) {
            likes.remove(key);
            return t(true, "Reaction removed");
        }
        boolean first = !likes.has(key);
        likes.addProperty(key, String.valueOf(type));
        if (first && !staffLike) {
            JsonObject parent = find(parents, "id", s(r, "id"));
            notify("1:" + s(post, "staff_id"), "2", s(post, "timeline_id"), taggedChildOf(post, s(r, "id")),
                    (parent == null ? "A parent" : parentName(parent)) + " reacted to your post");
        }
        return t(true, "Reaction saved");
    }

    /** A post from the app (AddTimeLineRequest): text, tagged children and media URLs. */
    private JsonObject addPost(JsonObject r) {
        String authorId = s(r, "teacher_id").isEmpty() ? s(r, "id") : s(r, "teacher_id");
        JsonObject author = staffOrAdmin(authorId);
        if (author == null) {
            return t(false, "User not found");
        }
        List<String> tagged = ids(r, "student_id");
        JsonArray media = new JsonArray();
        if (r.has("media") && r.get("media").isJsonArray()) {
            for (JsonElement m : r.getAsJsonArray("media")) {
                media.add(m.isJsonObject() ? m : mediaItem(m.getAsString()));
            }
        }
        if (s(r, "comment").isEmpty() && media.size() == 0) {
            return t(false, "Please write something or add a photo");
        }
        if (tagged.isEmpty()) {
            return t(false, "Please tag at least one child");
        }
        JsonObject post = new JsonObject();
        post.addProperty("timeline_id", String.valueOf(nextId++));
        post.addProperty("staff_id", authorId);
        post.addProperty("comment", s(r, "comment"));
        post.add("tagged", strings(tagged));
        post.add("media", media);
        post.addProperty("at", tick());
        post.add("likes", new JsonObject());
        post.add("comments", new JsonArray());
        posts.add(post);
        for (String childId : tagged) {
            for (JsonObject parent : parentsOf(childId)) {
                for (String type : new String[]{"F", "M"}) {
                    if (parent.getAsJsonObject("logins").has(type)) {
                        notify(("F".equals(type) ? "2:" : "3:") + s(parent, "id"), "1", s(post, "timeline_id"),
                                find(children, "id", childId), name(author) + " posted on the timeline");
                    }
                }
            }
        }
        return t(true, "Your post has been shared");
    }

    private static JsonObject mediaItem(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("media_url", url);
        String lower = url.toLowerCase();
        o.addProperty("media_type", lower.endsWith(".mp4") || lower.endsWith(".3gp") || lower.endsWith(".mov") ? "2" : "1");
        return o;
    }

    /** The first child tagged on a post who belongs to this parent (else the first tagged child). */
    private JsonObject taggedChildOf(JsonObject post, String parentId) {
        List<String> tagged = ids(post, "tagged");
        JsonObject parent = find(parents, "id", parentId);
        for (String childId : tagged) {
            if (parent != null && ids(parent, "children").contains(childId)) {
                return find(children, "id", childId);
            }
        }
        return tagged.isEmpty() ? null : find(children, "id", tagged.get(0));
    }

    // ================================================================ chat and notifications

    /** Children a user may talk about: staff their rooms' children, the admin all, a parent their own. */
    private List<JsonObject> chatChildren(String userType, String userId) {
        List<JsonObject> list = new ArrayList<>();
        if ("1".equals(userType)) {
            JsonObject user = staffOrAdmin(userId);
            for (JsonObject child : children) {
                if (user != null && roomIds(user).contains(s(child, "room_id"))) {
                    list.add(child);
                }
            }
        } else {
            JsonObject parent = find(parents, "id", userId);
            for (String childId : parent == null ? Collections.<String>emptyList() : ids(parent, "children")) {
                list.add(find(children, "id", childId));
            }
        }
        return list;
    }

    private JsonObject conversations(JsonObject r) {
        List<JsonObject> kids = chatChildren(s(r, "user_type"), s(r, "user_id"));
        if (kids.isEmpty()) {
            return t(false, "No conversations yet", new JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject child : kids) {
            JsonObject last = null;
            for (JsonObject m : messages) {
                if (s(m, "student_id").equals(s(child, "id"))) {
                    last = m;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("student_id", s(child, "id"));
            o.addProperty("student_name", name(child));
            o.addProperty("student_image_path", abs(s(child, "image")));
            o.addProperty("image", last == null ? "" : s(last, "image"));
            o.addProperty("message", last == null ? "" : s(last, "message"));
            o.addProperty("message_created_date", last == null ? "" : stamp(last.get("at").getAsLong()));
            o.addProperty("at", last == null ? 0 : last.get("at").getAsLong());
            rows.add(o);
        }
        rows.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            row.remove("at");
            data.add(row);
        }
        return t(true, "", data);
    }

    /** A child's messages: a page of them (newest page first, in time order) or those after a refresh time. */
    private JsonObject chat(JsonObject r, boolean refresh) {
        String childId = s(r, "student_id");
        if (!contains(chatChildren(s(r, "user_type"), s(r, "user_id")), childId)) {
            return t(false, "You cannot view this conversation", new JsonArray());
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : messages) {
            if (s(m, "student_id").equals(childId)) {
                all.add(m);
            }
        }
        List<JsonObject> list;
        if (refresh) {
            long since = parseStamp(s(r, "last_refresh_time"));
            list = new ArrayList<>();
            for (JsonObject m : all) {
                if (m.get("at").getAsLong() > since) {
                    list.add(m);
                }
            }
        } else {
            int limit = s(r, "limit").isEmpty() ? PAGE : Integer.parseInt(s(r, "limit"));
            int pageNo = s(r, "page").isEmpty() ? 1 : Integer.parseInt(s(r, "page"));
            int end = Math.max(0, all.size() - (pageNo - 1) * limit);
            list = all.subList(Math.max(0, end - limit), end);
        }
        JsonArray data = new JsonArray();
        for (JsonObject m : list) {
            JsonObject o = new JsonObject();
            o.addProperty("msg_id", s(m, "msg_id"));
            o.addProperty("message", s(m, "message"));
            o.addProperty("image", s(m, "image"));
            o.addProperty("image_thumb", s(m, "image_thumb"));
            o.addProperty("sender_id", s(m, "sender_id"));
            o.addProperty("sender_type", s(m, "sender_type"));
            o.addProperty("created_date", stamp(m.get("at").getAsLong()));
            data.add(o);
        }
        JsonObject reply = t(refresh || data.size() > 0, data.size() > 0 || refresh ? "" : "No messages yet", data);
        if (refresh) {
            reply.addProperty("total_message", all.size());
        } else {
            reply.addProperty("total_message", String.valueOf(all.size()));
        }
        reply.addProperty("response_created", STAMP_MS.format(time(tick())));
        return reply;
    }

    private JsonObject sendMessage(JsonObject r) {
        String childId = s(r, "student_id");
        String type = s(r, "user_type");
        String sender = userName(type, s(r, "user_id"));
        if (!contains(chatChildren(type, s(r, "user_id")), childId)) {
            return t(false, "You cannot send messages about this child");
        }
        if (s(r, "message").isEmpty() && s(r, "image").isEmpty()) {
            return t(false, "Please type a message");
        }
        JsonObject m = new JsonObject();
        m.addProperty("msg_id", String.valueOf(nextId++));
        m.addProperty("student_id", childId);
        m.addProperty("message", s(r, "message"));
        m.addProperty("image", s(r, "image"));
        m.addProperty("image_thumb", s(r, "image_thumb"));
        m.addProperty("sender_id", s(r, "user_id"));
        m.addProperty("sender_type", type);
        m.addProperty("at", tick());
        messages.add(m);
        JsonObject child = find(children, "id", childId);
        if ("1".equals(type)) {
            for (JsonObject parent : parentsOf(childId)) {
                for (String login : new String[]{"F", "M"}) {
                    if (parent.getAsJsonObject("logins").has(login)) {
                        notify(("F".equals(login) ? "2:" : "3:") + s(parent, "id"), "4", childId, child,
                                "New message from " + sender);
                    }
                }
            }
        } else {
            for (JsonObject member : staff) {
                if (ids(member, "rooms").contains(s(child, "room_id"))) {
                    notify("1:" + s(member, "id"), "4", childId, child, "New message from " + sender);
                }
            }
        }
        return t(true, "Message sent");
    }

    private void notify(String to, String actionFor, String actionId, JsonObject child, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("id", String.valueOf(nextId++));
        n.addProperty("to", to);
        n.addProperty("action_for", actionFor);
        n.addProperty("action_id", actionId);
        n.addProperty("student_name", child == null ? "" : name(child));
        n.addProperty("student_image", child == null ? "" : abs(s(child, "image")));
        n.addProperty("message", message);
        n.addProperty("at", tick());
        n.addProperty("read", false);
        notifications.add(n);
    }

    private int unread(String to) {
        int count = 0;
        for (JsonObject n : notifications) {
            if (s(n, "to").equals(to) && !n.get("read").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    private JsonObject notificationList(JsonObject r) {
        String to = (s(r, "user_type").isEmpty() ? "1" : s(r, "user_type")) + ":" + s(r, "user_id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : notifications) {
            if (s(n, "to").equals(to)) {
                mine.add(0, n);
            }
        }
        int limit = s(r, "limit").isEmpty() ? PAGE : Integer.parseInt(s(r, "limit"));
        int pageNo = s(r, "page").isEmpty() ? 1 : Integer.parseInt(s(r, "page"));
        JsonArray data = new JsonArray();
        for (JsonObject n : mine.subList(Math.min(mine.size(), (pageNo - 1) * limit), Math.min(mine.size(), pageNo * limit))) {
            JsonObject o = n.deepCopy();
            o.remove("to");
            o.remove("at");
            o.addProperty("created_date", stamp(n.get("at").getAsLong()));
            data.add(o);
        }
        JsonObject reply = t(!mine.isEmpty(), mine.isEmpty() ? "You have no notifications" : "", data);
        reply.addProperty("total_notification", mine.size());
        return reply;
    }

    // ================================================================ staff_service: check-in/out, absence

    private JsonObject pinOwner(JsonObject r) {
        if (!nurseryId().equals(s(r, "nursary_id"))) {
            return null;
        }
        return s(r, "pin_number").isEmpty() ? null : find(staff, "pin", s(r, "pin_number"));
    }

    /** check_pin_teacher: the PIN must still be the teacher's, and the chosen action must have children. */
    private JsonObject checkAction(JsonObject r) {
        JsonObject teacher = pinOwner(r);
        if (teacher == null || !s(teacher, "id").equals(s(r, "bulk"))) {
            return err("Incorrect PIN, please try again");
        }
        int type = r.has("check_type") ? r.get("check_type").getAsInt() : 0;
        if (type == 1 && checkedIn(teacher).isEmpty()) {
            return err("There are no children checked in to check out");
        }
        if (type == 2 && switchable(teacher).isEmpty()) {
            return err("There are no children who can switch session");
        }
        return ok(new JsonPrimitive("PIN verified"));
    }

    /** Children checked in now in the teacher's rooms, as {child, session}. */
    private List<JsonObject[]> checkedIn(JsonObject teacher) {
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonObject session : sessions) {
            for (JsonObject child : booked(roomIds(teacher), s(session, "id"))) {
                if ("in".equals(attendance.get(today() + "|" + s(child, "id") + "|" + s(session, "id")))) {
                    list.add(new JsonObject[]{child, session});
                }
            }
        }
        return list;
    }

    /** Checked-in children booked for the following session, which they have not yet attended. */
    private List<JsonObject[]> switchable(JsonObject teacher) {
        List<JsonObject[]> list = new ArrayList<>();
        for (JsonObject[] cs : checkedIn(teacher)) {
            JsonObject next = find(sessions, "id", s(cs[1], "next"));
            if (next != null && ids(cs[0], "sessions").contains(s(next, "id")) && !attendance.containsKey(today() + "|" + s(cs[0], "id") + "|" + s(next, "id"))) {
                list.add(new JsonObject[]{cs[0], cs[1], next});
            }
        }
        return list;
    }

    /** CheckInOutData: check-in lists the booked children of the chosen rooms and sessions; check-out those checked in. */
    private JsonObject studentsForCheckInOut(JsonObject r) {
        JsonObject teacher = staffOrAdmin(s(r, "teacher_id"));
        if (teacher == null) {
            return err("User not found");
        }
        boolean checkOut = "1".equals(s(r, "check_type"));
        List<String> roomIds = ids(r, "class_id").isEmpty() ? roomIds(teacher) : ids(r, "class_id");
        List<String> sessionIds = ids(r, "session_id");
        List<String> tagIds = ids(r, "tag_id");
        JsonArray data = new JsonArray();
        for (JsonObject session : sessions) {
            String sessionId = s(session, "id");
            if (!sessionIds.isEmpty() && !sessionIds.contains(sessionId)) {
                continue;
            }
            for (JsonObject child : booked(roomIds, sessionId)) {
                if (!tagIds.isEmpty() && Collections.disjoint(tagIds, ids(child, "tags"))) {
                    continue;
                }
                String state = attendance.get(today() + "|" + s(child, "id") + "|" + sessionId);
                if (checkOut && !"in".equals(state)) {
                    continue;
                }
                boolean inElsewhere = false;
                for (String other : ids(child, "sessions")) {
                    inElsewhere |= !other.equals(sessionId) && "in".equals(attendance.get(today() + "|" + s(child, "id") + "|" + other));
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", s(child, "id"));
                o.addProperty("sessionId", sessionId);
                o.addProperty("fname", s(child, "fname"));
                o.addProperty("lname", s(child, "lname"));
                o.addProperty("image_name", abs(s(child, "image")));
                o.addProperty("classname", s(find(rooms, "id", s(child, "room_id")), "name"));
                o.addProperty("sessionName", s(session, "name"));
                o.addProperty("start_time", s(session, "start_time"));
                o.addProperty("end_time", s(session, "end_time"));
                o.addProperty("tags", tagNames(child));
                // On check-out every listed child is selectable; on check-in only those not absent and not in.
                o.addProperty("on_leave", !checkOut && "absent".equals(state) ? "1" : "0");
                o.addProperty("checked_in_into_current_session", !checkOut && "in".equals(state) ? 1 : 0);
                o.addProperty("checked_in_into_other_session", !checkOut && inElsewhere ? 1 : 0);
                data.add(o);
            }
        }
        if (data.size() == 0) {
            return err(checkOut ? "There are no children checked in" : "No children are booked in the selected sessions");
        }
        return ok(data);
    }

    private JsonObject bulkCheckInOut(JsonObject r) {
        JsonObject teacher = staffOrAdmin(s(r, "teacher_id"));
        boolean checkOut = "1".equals(s(r, "check_type"));
        if (teacher == null) {
            return err("User not found");
        }
        if (s(r, "signature").isEmpty()) {
            return err("Please sign before submitting");
        }
        JsonArray students = r.has("students") && r.get("students").isJsonArray() ? r.getAsJsonArray("students") : new JsonArray();
        if (students.size() == 0) {
            return err("Please select at least one child");
        }
        int count = 0;
        for (JsonElement e : students) {
            JsonObject pair = e.getAsJsonObject();
            JsonObject child = find(children, "id", s(pair, "student_id"));
            String key = today() + "|" + s(pair, "student_id") + "|" + s(pair, "session_id");
            if (child == null || !ids(child, "sessions").contains(s(pair, "session_id"))) {
                continue;
            }
            String state = attendance.get(key);
            if (checkOut ? "in".equals(state) : state == null || "out".equals(state)) {
                attendance.put(key, checkOut ? "out" : "in");
                count++;
            }
        }
        if (count == 0) {
            return err(checkOut ? "None of the selected children are checked in" : "The selected children are already checked in or absent");
        }
        return ok(new JsonPrimitive(count + (count == 1 ? " child" : " children") + (checkOut ? " checked out" : " checked in") + " successfully"));
    }

    private JsonObject switchList(JsonObject r) {
        JsonObject teacher = staffOrAdmin(s(r, "teacher_id"));
        if (teacher == null) {
            return err("User not found");
        }
        JsonArray data = new JsonArray();
        for (JsonObject[] csn : switchable(teacher)) {
            JsonObject child = csn[0], session = csn[1], next = csn[2];
            JsonObject o = new JsonObject();
            o.addProperty("student_id", s(child, "id"));
            o.addProperty("student_name", name(child));
            o.addProperty("student_image_path", abs(s(child, "image")));
            o.addProperty("sessionId", s(session, "id"));
            o.addProperty("sessionName", s(session, "name"));
            o.addProperty("start_time", s(session, "start_time"));
            o.addProperty("end_time", s(session, "end_time"));
            o.addProperty("room_name", s(find(rooms, "id", s(child, "room_id")), "name"));
            o.addProperty("tags", tagNames(child));
            o.addProperty("consecutive_session_id", s(next, "id"));
            o.addProperty("cs_name", s(next, "name"));
            o.addProperty("cs_start_time", s(next, "start_time"));
            o.addProperty("cs_end_time", s(next, "end_time"));
            data.add(o);
        }
        return data.size() == 0 ? err("There are no children who can switch session") : ok(data);
    }

    private JsonObject submitSwitch(JsonObject r) {
        if (staffOrAdmin(s(r, "teacher_id")) == null) {
            return err("User not found");
        }
        if (s(r, "signature").isEmpty()) {
            return err("Please sign before submitting");
        }
        JsonArray students = r.has("students") && r.get("students").isJsonArray() ? r.getAsJsonArray("students") : new JsonArray();
        int count = 0;
        for (JsonElement e : students) {
            JsonObject sw = e.getAsJsonObject();
            String child = s(sw, "student_id");
            String from = today() + "|" + child + "|" + s(sw, "from_session_id");
            String to = today() + "|" + child + "|" + s(sw, "to_session_id");
            JsonObject session = find(sessions, "id", s(sw, "from_session_id"));
            JsonObject student = find(children, "id", child);
            if ("in".equals(attendance.get(from)) && session != null && s(session, "next").equals(s(sw, "to_session_id"))
                    && student != null && ids(student, "sessions").contains(s(sw, "to_session_id")) && !attendance.containsKey(to)) {
                attendance.put(from, "out");
                attendance.put(to, "in");
                count++;
            }
        }
        if (count == 0) {
            return err("None of the selected children can switch session");
        }
        return ok(new JsonPrimitive(count + (count == 1 ? " child" : " children") + " moved to the next session"));
    }

    /** AbsenteeStudentData: every (child, session) booked today in the filtered rooms, tags and sessions. */
    private JsonObject absenteeList(JsonObject r) {
        JsonObject teacher = staffOrAdmin(s(r, "teacher_id"));
        if (teacher == null) {
            return err("User not found");
        }
        List<String> roomIds = ids(r, "room_id").isEmpty() ? roomIds(teacher) : ids(r, "room_id");
        List<String> tagIds = ids(r, "tag_id");
        List<String> sessionIds = ids(r, "session_id");
        JsonArray data = new JsonArray();
        for (JsonObject session : sessions) {
            String sessionId = s(session, "id");
            if (!sessionIds.isEmpty() && !sessionIds.contains(sessionId)) {
                continue;
            }
            for (JsonObject child : booked(roomIds, sessionId)) {
                if (!tagIds.isEmpty() && Collections.disjoint(tagIds, ids(child, "tags"))) {
                    continue;
                }
                String state = attendance.get(today() + "|" + s(child, "id") + "|" + sessionId);
                JsonObject o = new JsonObject();
                o.addProperty("student_id", s(child, "id"));
                o.addProperty("nurseryId", nurseryId());
                o.addProperty("student_name", name(child));
                o.addProperty("student_image_path", abs(s(child, "image")));
                o.addProperty("room_id", s(child, "room_id"));
                o.addProperty("room_name", s(find(rooms, "id", s(child, "room_id")), "name"));
                o.addProperty("session_id", sessionId);
                o.addProperty("session_name", s(session, "name"));
                o.addProperty("start_time", s(session, "start_time"));
                o.addProperty("end_time", s(session, "end_time"));
                o.addProperty("tags", tagNames(child));
                o.addProperty("session_date", today());
                o.addProperty("tags_ids", String.join(",", ids(child, "tags")));
                o.addProperty("tag_ids", String.join(",", ids(child, "tags")));
                o.addProperty("already_mark_absent", "absent".equals(state) ? "1" : "0");
                o.addProperty("join_session", state != null && !"absent".equals(state));
                data.add(o);
            }
        }
        return data.size() == 0 ? err("[]") : ok(data);
    }

    private JsonObject markAbsent(JsonObject r) {
        if (staffOrAdmin(s(r, "teacher_id")) == null) {
            return err("User not found");
        }
        if (find(leaveCauses, "id", s(r, "cause_id")) == null) {
            return err("Please choose a reason for the absence");
        }
        JsonArray list = r.has("mark_absent") && r.get("mark_absent").isJsonArray() ? r.getAsJsonArray("mark_absent") : new JsonArray();
        int count = 0;
        for (JsonElement e : list) {
            JsonObject pair = e.getAsJsonObject();
            JsonObject child = find(children, "id", s(pair, "student_id"));
            String key = today() + "|" + s(pair, "student_id") + "|" + s(pair, "session_id");
            if (child != null && ids(child, "sessions").contains(s(pair, "session_id")) && !attendance.containsKey(key)) {
                attendance.put(key, "absent");
                count++;
            }
        }
        if (count == 0) {
            return err("Please select at least one child who has not arrived yet");
        }
        return ok(new JsonPrimitive(count + (count == 1 ? " child" : " children") + " marked absent"));
    }

    // ================================================================ lookups

    private boolean paid() {
        return subscriptionPaid;
    }

    private String nurseryId() {
        return s(nursery, "id");
    }

    private JsonObject staffOrAdmin(String id) {
        JsonObject user = find(staff, "id", id);
        return user != null ? user : find(admins, "id", id);
    }

    private boolean isAdmin(JsonObject user) {
        return user.has("username");
    }

    private List<String> roomIds(JsonObject user) {
        if (isAdmin(user)) {
            List<String> all = new ArrayList<>();
            for (JsonObject room : rooms) {
                all.add(s(room, "id"));
            }
            return all;
        }
        return ids(user, "rooms");
    }

    /** Children of these rooms booked into a session (every day has the same bookings). */
    private List<JsonObject> booked(List<String> roomIds, String sessionId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject child : children) {
            if (roomIds.contains(s(child, "room_id")) && ids(child, "sessions").contains(sessionId)) {
                list.add(child);
            }
        }
        return list;
    }

    private List<JsonObject> parentsOf(String childId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject parent : parents) {
            if (ids(parent, "children").contains(childId)) {
                list.add(parent);
            }
        }
        return list;
    }

    /** Display name of a user by body user type: "1" staff/admin, "2" father, "3" mother; "" if unknown. */
    private String userName(String userType, String id) {
        if ("1".equals(userType)) {
            return name(staffOrAdmin(id));
        }
        JsonObject parent = find(parents, "id", id);
        JsonObject login = parent == null ? null : parent.getAsJsonObject("logins").getAsJsonObject("2".equals(userType) ? "F" : "M");
        return name(login);
    }

    private String parentName(JsonObject parent) {
        for (Map.Entry<String, JsonElement> e : parent.getAsJsonObject("logins").entrySet()) {
            return name(e.getValue().getAsJsonObject());
        }
        return "";
    }

    private String sessionNames(JsonObject child) {
        List<String> names = new ArrayList<>();
        for (String id : ids(child, "sessions")) {
            names.add(s(find(sessions, "id", id), "name"));
        }
        return String.join(",", names);
    }

    private String tagNames(JsonObject child) {
        List<String> names = new ArrayList<>();
        for (String id : ids(child, "tags")) {
            names.add(s(find(tags, "id", id), "tag"));
        }
        return String.join(", ", names);
    }

    private static String name(JsonObject person) {
        return person == null ? "" : (s(person, "fname") + " " + s(person, "lname")).trim();
    }

    private static boolean contains(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (s(o, "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** A seed path made absolute on this server ("media/a.png" to "http://localhost:PORT/media/a.png"). */
    private String abs(String path) {
        return path.isEmpty() || path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl.get() + path;
    }

    // ================================================================ time

    private static String today() {
        return LocalDate.now().toString();
    }

    /** A strictly increasing clock in milliseconds, so every record and reply time is distinct. */
    private long tick() {
        lastTick = Math.max(System.currentTimeMillis(), lastTick + 1);
        return lastTick;
    }

    private static LocalDateTime time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), zone);
    }

    private static String stamp(long millis) {
        return STAMP.format(time(millis));
    }

    /** Parses a time the server handed out ("yyyy-MM-dd HH:mm:ss[.SSS]"); 0 if there is none. */
    private static long parseStamp(String text) {
        try {
            LocalDateTime t = LocalDateTime.parse(text, text.length() > 19 ? STAMP_MS : STAMP);
            return t.atZone(zone).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ================================================================ JSON helpers

    /** T-style reply (teachers_service). */
    private static JsonObject t(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject t(boolean status, String message, JsonElement data) {
        JsonObject o = t(status, message);
        o.add("data", data);
        return o;
    }

    /** S-style success (parents_service, staff_service, token). */
    private static JsonObject ok(JsonElement text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("text", text);
        return o;
    }

    /** S-style failure; "message" too, which token/generate reads. */
    private static JsonObject err(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("text", text);
        o.addProperty("message", text);
        return o;
    }

    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o.deepCopy());
        }
        return a;
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String value : list) {
            a.add(value);
        }
        return a;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (s(o, key).equalsIgnoreCase(value)) {
                return o;
            }
        }
        return null;
    }

    /** A field as a string; "" when absent or null. */
    static String s(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A list of ids sent as a JSON array or as a comma-joined string ("12,15"). */
    static List<String> ids(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return list;
        }
        JsonElement e = o.get(key);
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (!item.isJsonNull() && !item.getAsString().isEmpty()) {
                    list.add(item.getAsString());
                }
            }
        } else {
            for (String part : Arrays.asList(e.getAsString().split(","))) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }
}
