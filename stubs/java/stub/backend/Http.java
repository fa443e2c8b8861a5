// Stand-in for the app's backend server, which can't be had here: the HTTP plumbing of StubBackend (requests, error answers, JSON building, field validation, paging, multipart bodies).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns raw HTTP pieces into Req objects: query strings via parseQuery, multipart bodies via
 * parseMultipart, and JSON bodies parsed once and cached by json(). Handlers read fields through
 * V, which collects per-field messages and, from done(), throws an ApiError with status 422. Other
 * failures throw ApiError directly. Replies are JSON built with o() and el(), or a Resp for other
 * statuses, HTML and byte ranges. Lists go through page(), which sorts by the sort parameter and
 * then slices by page and per_page.
 */
final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private Http() {
    }

    /** An error answer: an HTTP status and a JSON body {message, errors?}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final JsonObject body = new JsonObject();

        ApiError(int status, String message, Map<String, List<String>> errors) {
            super(message);
            this.status = status;
            body.addProperty("message", message);
            if (errors != null) body.add("errors", GSON.toJsonTree(errors));
        }
    }

    static ApiError error(int status, String message) {
        return new ApiError(status, message, null);
    }

    static ApiError notFound(String what) {
        return error(404, what + " not found.");
    }

    static ApiError invalid(String field, String message) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        errors.put(field, List.of(message));
        return new ApiError(422, message, errors);
    }

    /** A reply other than a plain 200 JSON body. */
    static final class Resp {
        int status = 200;
        JsonElement json;
        String text;
        byte[] bytes;
        String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();
        List<String[]> events; // server-sent events: {name, data}

        static Resp json(int status, JsonElement json) {
            Resp r = new Resp();
            r.status = status;
            r.json = json;
            return r;
        }

        static Resp html(String html) {
            Resp r = new Resp();
            r.text = html;
            r.contentType = "text/html; charset=utf-8";
            return r;
        }

        /** A file's bytes; a "Range: bytes=a-b" request gets the part asked for (206). */
        static Resp file(Req req, byte[] data, String contentType, String name) {
            Resp r = new Resp();
            r.contentType = contentType;
            r.headers.put("Accept-Ranges", "bytes");
            r.headers.put("Content-Disposition", "inline; filename=\"" + name.replace("\"", "") + "\"");
            String range = req.header("range");
            long from = 0, to = data.length - 1L;
            if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
                String[] ab = range.substring(6).trim().split("-", -1);
                try {
                    if (ab[0].isEmpty()) from = Math.max(0, data.length - Long.parseLong(ab[1]));
                    else {
                        from = Long.parseLong(ab[0]);
                        if (!ab[1].isEmpty()) to = Math.min(to, Long.parseLong(ab[1]));
                    }
                } catch (NumberFormatException e) {
                    from = 0;
                    to = data.length - 1L;
                }
                if (from > to || from >= data.length) {
                    r.status = 416;
                    r.headers.put("Content-Range", "bytes */" + data.length);
                    r.bytes = new byte[0];
                    return r;
                }
                r.status = 206;
                r.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            }
            r.bytes = Arrays.copyOfRange(data, (int) from, (int) to + 1);
            return r;
        }
    }

    /** A file part of a multipart body: its file name, type and bytes. */
    record FilePart(String fileName, String contentType, byte[] data) {
        long size() {
            return data.length;
        }
    }

    /** One request, from the network or from the server's own calls. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final Map<String, String> headers;
        final byte[] body;
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, FilePart> files = new LinkedHashMap<>();
        private JsonObject json;
        Store.Token token;
        Store.User user;

        Req(String method, String path, Map<String, List<String>> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        String bearer() {
            String h = header("authorization");
            if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
            return h.substring(7).trim();
        }

        /** First value of a query parameter; blank counts as absent. */
        String q(String name) {
            List<String> v = query.get(name);
            if (v == null || v.isEmpty() || v.get(0).isBlank()) return null;
            return v.get(0).trim();
        }

        List<String> qs(String name) {
            List<String> out = new ArrayList<>();
            for (String s : query.getOrDefault(name, List.of())) if (!s.isBlank()) out.add(s.trim());
            return out;
        }

        String filter(String name) {
            return q("filter[" + name + "]");
        }

        /** A date filter (yyyy-MM-dd, optionally with a time); anything else answers 422. */
        String dateFilter(String name) {
            String v = filter(name);
            if (v == null) return null;
            try {
                if (v.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}([T ].*)?")) {
                    LocalDate.parse(v.substring(0, 10));
                    return v.replace(' ', 'T');
                }
            } catch (RuntimeException ignored) {
            }
            throw invalid("filter." + name, "The " + name + " filter must be a date like 2024-01-31.");
        }

        int qInt(String name, int def, int min, int max) {
            String s = q(name);
            if (s == null) return def;
            try {
                int v = Integer.parseInt(s);
                if (v >= min && v <= max) return v;
            } catch (NumberFormatException ignored) {
            }
            throw invalid(name, "The " + name + " must be a whole number between " + min + " and " + max + ".");
        }

        JsonObject json() {
            if (json != null) return json;
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return json = new JsonObject();
            JsonElement e;
            try {
                e = JsonParser.parseString(s);
            } catch (RuntimeException ex) {
                throw error(400, "The request body is not valid JSON.");
            }
            if (!e.isJsonObject()) throw error(400, "The request body must be a JSON object.");
            return json = e.getAsJsonObject();
        }

        /** The text parts of a multipart body (or the query) as a JSON object, for validation. */
        JsonObject formJson() {
            JsonObject o = new JsonObject();
            form.forEach(o::addProperty);
            return o;
        }

        JsonObject queryJson() {
            JsonObject o = new JsonObject();
            query.forEach((k, v) -> o.addProperty(k, v.isEmpty() ? "" : v.get(0)));
            return o;
        }
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Reads the named text parts and the file parts (name and size only) of a multipart/form-data body. */
    static void parseMultipart(Req r, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) throw error(400, "The multipart body has no boundary.");
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            String type = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (name != null) {
                if (fileName != null) r.files.put(name, new FilePart(fileName, type, Arrays.copyOfRange(body, dataStart, dataEnd)));
                else r.form.put(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String param) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(param + "=")) return p.substring(param.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Builds a JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** Collects field errors (Laravel style: field -> messages); done() answers 422 when there are any. */
    static final class V {
        final JsonObject src;
        final String prefix;
        final Map<String, List<String>> errors;

        V(JsonObject src) {
            this(src, "", new LinkedHashMap<>());
        }

        V(JsonObject src, String prefix, Map<String, List<String>> errors) {
            this.src = src;
            this.prefix = prefix;
            this.errors = errors;
        }

        void error(String field, String message) {
            errors.computeIfAbsent(prefix + field, k -> new ArrayList<>()).add(message);
        }

        /** The value under the first of the '|'-separated names that is present. */
        JsonElement raw(String names) {
            for (String n : names.split("\\|")) {
                JsonElement e = src.get(n);
                if (e != null && !e.isJsonNull()) return e;
            }
            return null;
        }

        private String first(String names) {
            return names.split("\\|")[0];
        }

        private boolean missing(String names, JsonElement e, boolean required) {
            if (e != null) return false;
            if (required) error(first(names), "The " + first(names) + " field is required.");
            return true;
        }

        String str(String names, boolean required, int max) {
            JsonElement e = raw(names);
            if (e != null && e.isJsonPrimitive() && e.getAsString().isBlank()) e = null;
            if (missing(names, e, required)) return null;
            if (!e.isJsonPrimitive()) {
                error(first(names), "The " + first(names) + " must be a string.");
                return null;
            }
            String s = e.getAsString().trim();
            if (s.length() > max) error(first(names), "The " + first(names) + " may not be longer than " + max + " characters.");
            return s;
        }

        Long lng(String names, boolean required, long min, long max) {
            JsonElement e = raw(names);
            if (missing(names, e, required)) return null;
            try {
                long v = e.getAsJsonPrimitive().getAsBigDecimal().longValueExact();
                if (v >= min && v <= max) return v;
            } catch (RuntimeException ignored) {
            }
            error(first(names), "The " + first(names) + " must be a whole number between " + min + " and " + max + ".");
            return null;
        }

        Integer integer(String names, boolean required, int min, int max) {
            Long v = lng(names, required, min, max);
            return v == null ? null : v.intValue();
        }

        Boolean bool(String names, boolean required) {
            JsonElement e = raw(names);
            if (missing(names, e, required)) return null;
            if (e.isJsonPrimitive()) {
                String s = e.getAsString().trim().toLowerCase();
                if (s.equals("true") || s.equals("1")) return true;
                if (s.equals("false") || s.equals("0")) return false;
            }
            error(first(names), "The " + first(names) + " field must be true or false.");
            return null;
        }

        /** A nested object, validated by the returned V, whose errors are named "outer.inner". */
        V obj(String name, boolean required) {
            JsonElement e = raw(name);
            if (e != null && !e.isJsonObject()) {
                error(name, "The " + name + " must be an object.");
                e = null;
            } else missing(name, e, required);
            return new V(e == null ? new JsonObject() : e.getAsJsonObject(), prefix + name + ".", errors);
        }

        List<JsonElement> list(String name, boolean required) {
            JsonElement e = raw(name);
            if (missing(name, e, required)) return List.of();
            if (!e.isJsonArray()) {
                error(name, "The " + name + " must be a list.");
                return List.of();
            }
            List<JsonElement> out = new ArrayList<>();
            e.getAsJsonArray().forEach(out::add);
            return out;
        }

        boolean ok() {
            return errors.isEmpty();
        }

        void done() {
            if (errors.isEmpty()) return;
            String first = errors.values().iterator().next().get(0);
            int more = errors.values().stream().mapToInt(List::size).sum() - 1;
            throw new ApiError(422, more > 0 ? first + " (and " + more + " more error" + (more > 1 ? "s" : "") + ")" : first, errors);
        }
    }

    /** Sorts by a Laravel-style sort parameter ("field", "-field", comma-separated), then pages. */
    static JsonObject page(Req r, List<JsonObject> items, String defaultSort, int defaultPerPage) {
        int page = r.qInt("page", 1, 1, 100000);
        int perPage = r.qInt("per_page", defaultPerPage, 1, 100);
        sort(items, r.q("sort") != null ? r.q("sort") : defaultSort);
        int total = items.size();
        int last = Math.max(1, (total + perPage - 1) / perPage);
        int from = Math.min(total, (page - 1) * perPage);
        int to = Math.min(total, from + perPage);
        JsonArray data = new JsonArray();
        items.subList(from, to).forEach(data::add);
        JsonObject meta = o("current_page", page, "from", to > from ? from + 1 : null, "last_page", last,
                "per_page", perPage, "to", to > from ? to : null, "total", total, "path", r.path);
        JsonObject links = o("first", "?page=1", "last", "?page=" + last,
                "prev", page > 1 ? "?page=" + (page - 1) : null, "next", page < last ? "?page=" + (page + 1) : null);
        return o("data", data, "meta", meta, "links", links);
    }

    static void sort(List<JsonObject> items, String spec) {
        if (spec == null) return;
        Comparator<JsonObject> cmp = null;
        for (String part : spec.split(",")) {
            String key = part.trim();
            if (key.isEmpty()) continue;
            boolean desc = key.startsWith("-");
            String field = desc ? key.substring(1) : key;
            Comparator<JsonObject> c = (a, b) -> compare(a.get(field), b.get(field));
            if (desc) c = c.reversed();
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        if (cmp != null) items.sort(cmp);
    }

    private static int compare(JsonElement a, JsonElement b) {
        boolean na = a == null || !a.isJsonPrimitive(), nb = b == null || !b.isJsonPrimitive();
        if (na || nb) return Boolean.compare(!na, !nb);
        JsonPrimitive pa = a.getAsJsonPrimitive(), pb = b.getAsJsonPrimitive();
        if (pa.isNumber() && pb.isNumber()) return Double.compare(pa.getAsDouble(), pb.getAsDouble());
        // Amounts travel as strings ("120000"): those sort as the numbers they are.
        String sa = pa.getAsString(), sb = pb.getAsString();
        if (sa.matches("-?[0-9]+(\\.[0-9]+)?") && sb.matches("-?[0-9]+(\\.[0-9]+)?")) return Double.compare(Double.parseDouble(sa), Double.parseDouble(sb));
        return pa.getAsString().compareToIgnoreCase(pb.getAsString());
    }

    /** Whether an ISO time lies in [from, to]; a date-only bound covers the whole day. */
    static boolean inRange(String value, String from, String to) {
        if (from == null && to == null) return true;
        if (value == null) return false;
        if (from != null && value.compareTo(from) < 0) return false;
        return to == null || value.substring(0, Math.min(value.length(), to.length())).compareTo(to) <= 0;
    }

    static boolean contains(String hay, String needle) {
        return needle == null || (hay != null && hay.toLowerCase().contains(needle.toLowerCase()));
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String rand(int n) {
        String abc = "abcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return sb.toString();
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** Minutes between two ISO times; a null end means now. */
    static int minutes(String start, String end) {
        if (start == null) return 0;
        Instant a = Instant.parse(start), b = end == null ? Instant.now() : Instant.parse(end);
        return (int) Math.max(0, ChronoUnit.MINUTES.between(a, b));
    }
}
