/*
 * Stand-in for the app's server, for running and testing on this machine: in-memory, one port,
 * every path of every server address the app (com.quatevex.talking) calls, routed by path only
 * (case-insensitive; paths never collide).
 * JDK HttpServer + fastjson only. Nothing is persisted; every start begins from seed().
 *
 * Requests: POST {"Head":..,"Body":..,"RstPageModel":..}; the GETs img/.., file/.., version/versionurl,
 * AppDownload/app.apk; the uploads files/upLoadImage and files/upLoadFile take the raw file bytes
 * (multipart accepted too). Responses: compact UTF-8 JSON, Chinese unescaped.
 *
 * Seeded accounts (all passwords "123456"):
 *   UserId 1 "student"  小明  student (UserType 1)   UserId 4 "teacher1" 王老师 teacher, PLEVEL 5,
 *   UserId 2 "student2" 小红  student                                   CourseClass "1,10,102", stored photo
 *   UserId 3 "frozen"   冻结用户 frozen (login → "4")  UserId 5 "teacher2" 李老师 teacher, PLEVEL 4,
 *                                                                         CourseClass "1,11,113", no photo
 * Labels (3 levels, as tools/LabelSelectDialog reads them): 1 课程 (PlabelId 0) → grades 10 小学,
 *   11 初中, 12 高中, 13 成人 → subjects <grade>1..<grade>4 (e.g. 102 小学数学). CourseType "1,10,102".
 * Questions: 1 (student, "1,10,102", answered by teacher1 = answer 1, student's reply = answer 2, IsReward 1),
 *   2 (student2, "1,11,113", asked of teacher2, unanswered), 3 (student, "1,12,124", unanswered).
 * Circle: dynamic 1 by teacher1, comment 1 by student, praised by student. Quick answers: 1 student→
 *   teacher1, 2 teacher1→student. Messages: 1 to student (from answer 1). Photo FileID: SEED_PHOTO.
 * Settings: latestVersion (system property standin.latestVersion, default 2), public URL used in
 *   returned picture URLs (system property standin.publicUrl, default baseUrl()).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StandInServer {
    public static final String SEED_PHOTO = "5eed00000000000000000000000000a1";
    static final String JSON_TYPE = "application/json; charset=UTF-8";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    /** Latest app versionCode; version/versionurl offers an update to any lower versionCode. */
    public volatile int latestVersion = Integer.getInteger("standin.latestVersion", 2);
    public volatile String labelVersion = "1";
    public volatile byte[] apk = "stand-in APK (not installable)".getBytes(StandardCharsets.UTF_8);

    // ---- domain model ----
    static final class User {
        int id, sex, type = 1, level, isOn; boolean frozen;
        String login, password, name, photo, mobile = "", profession = "", className = "", school = "",
               knowledge = "", courseClass = "", introduce = "", deviceToken;
    }
    static final class Question { int id, userId, fileType, tid, reward; String title, content, courseType, filePath, date; boolean deleted; }
    static final class Answer { int id, qid, pid, userId, fileType; String content, filePath, date; }
    static final class Quick { int id, from, to, fileType; String content, time; }
    static final class Dynamic { int id, userId; String content, pic, time; final List<Integer> praisers = new ArrayList<>(); }
    static final class Comment { int id, dynId, userId; String content, time; }
    static final class Message { int id, userId; String title, content, time; boolean read; }
    static final class Appointment { int id, teacherId; String contact, mobile, knowledge, date, time; }
    record Label(int id, int parent, String name) {}

    final Map<Integer, User> users = new TreeMap<>();
    final Set<String> fans = new HashSet<>();              // "me>followed"
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, Question> questions = new TreeMap<>();
    final Map<Integer, Answer> answers = new TreeMap<>();
    final Map<Integer, Quick> quicks = new TreeMap<>();
    final Map<Integer, Dynamic> dynamics = new TreeMap<>();
    final Map<Integer, Comment> comments = new TreeMap<>();
    final Map<Integer, Message> messages = new TreeMap<>();
    final Map<Integer, Appointment> appointments = new TreeMap<>();
    final List<Label> labels = new ArrayList<>();
    private final Map<Object, Integer> seqs = new IdentityHashMap<>();

    private HttpServer http;
    private ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();

    // ---- lifecycle ----
    public static StandInServer start(int port) {
        StandInServer s = new StandInServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port(); }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    StandInServer() {
        routes();
        seed();
    }

    // ---- seed: initial rows only, created through the same domain methods the endpoints use ----
    private void seed() {
        files.put(SEED_PHOTO, jpeg(new Color(70, 130, 180)));
        User s1 = addUser("student", "123456", "小明"); s1.sex = 1; s1.school = "实验小学"; s1.className = "五年级二班";
        User s2 = addUser("student2", "123456", "小红"); s2.sex = 2;
        addUser("frozen", "123456", "冻结用户").frozen = true;
        User t1 = addUser("teacher1", "123456", "王老师");
        t1.type = 2; t1.sex = 1; t1.level = 5; t1.courseClass = "1,10,102"; t1.school = "实验小学"; t1.photo = SEED_PHOTO;
        t1.introduce = "小学数学教师，教龄十二年，擅长奥数思维训练。";
        User t2 = addUser("teacher2", "123456", "李老师");
        t2.type = 2; t2.sex = 2; t2.level = 4; t2.courseClass = "1,11,113"; t2.school = "第一中学";
        t2.introduce = "初中英语教师，专注语法与写作。";

        labels.add(new Label(1, 0, "课程"));
        String[][] subjects = {{"小学", "语文", "数学", "英语", "科学"}, {"初中", "语文", "数学", "英语", "物理"},
                {"高中", "语文", "数学", "英语", "化学"}, {"成人", "英语", "日语", "法语", "德语"}};
        for (int g = 0; g < subjects.length; g++) {
            int gid = 10 + g;
            labels.add(new Label(gid, 1, subjects[g][0]));
            for (int k = 1; k < subjects[g].length; k++) labels.add(new Label(gid * 10 + k, gid, subjects[g][0] + subjects[g][k]));
        }

        Question q1 = addQuestion(1, "鸡兔同笼，头35个，脚94只，各有几只？", "鸡兔同笼，头35个，脚94只，各有几只？", "1,10,102", null, 0);
        q1.reward = 1;
        addQuestion(2, "现在完成时和一般过去时怎么区分？", "现在完成时和一般过去时怎么区分？", "1,11,113", null, 5);
        addQuestion(1, "为什么铁会生锈？", "为什么铁会生锈？", "1,12,124", null, 0);
        Answer a1 = addAnswer(q1, 4, 0, "假设全是鸡，脚有70只，少了24只，每只兔多2只脚，所以兔12只、鸡23只。", null);
        addAnswer(q1, 1, a1.id, "谢谢老师，明白了！", null);

        Dynamic d = addDynamic(4, "今天给同学们讲了鸡兔同笼，大家都很认真。", null);
        addComment(d, 1, "王老师讲得真好！");
        d.praisers.add(1);
        addQuick(1, 4, "老师好，我有个问题想请教。", -1);
        addQuick(4, 1, "你好，请说。", -1);
    }

    User addUser(String login, String password, String name) {
        User u = new User();
        u.id = next(users); u.login = login; u.password = password; u.name = name;
        users.put(u.id, u);
        return u;
    }

    Question addQuestion(int userId, String title, String content, String courseType, String filePath, int tid) {
        Question q = new Question();
        q.id = next(questions); q.userId = userId; q.title = title; q.content = content; q.courseType = courseType;
        q.filePath = filePath; q.fileType = empty(filePath) ? 1 : 2; q.tid = tid; q.date = now();
        questions.put(q.id, q);
        return q;
    }

    /** Adds an answer (pid 0) or a reply to answer pid, and notifies the asker (and the answered author). */
    Answer addAnswer(Question q, int userId, int pid, String content, String filePath) {
        Answer a = new Answer();
        a.id = next(answers); a.qid = q.id; a.pid = pid; a.userId = userId; a.content = content == null ? "" : content;
        a.filePath = filePath; a.fileType = empty(filePath) ? 1 : 2; a.date = now();
        answers.put(a.id, a);
        String text = name(userId) + (pid == 0 ? " 回答了你的问题：" : " 回复了你：") + a.content;
        Set<Integer> notify = new LinkedHashSet<>(List.of(q.userId));
        if (pid != 0 && answers.containsKey(pid)) notify.add(answers.get(pid).userId);
        notify.remove(userId);
        for (int to : notify) addMessage(to, q.title, text);
        return a;
    }

    Message addMessage(int userId, String title, String content) {
        Message m = new Message();
        m.id = next(messages); m.userId = userId; m.title = title; m.content = content; m.time = now();
        messages.put(m.id, m);
        return m;
    }

    Quick addQuick(int from, int to, String content, int fileType) {
        Quick k = new Quick();
        k.id = next(quicks); k.from = from; k.to = to; k.content = content == null ? "" : content; k.fileType = fileType; k.time = now();
        quicks.put(k.id, k);
        return k;
    }

    Dynamic addDynamic(int userId, String content, String pic) {
        Dynamic d = new Dynamic();
        d.id = next(dynamics); d.userId = userId; d.content = content == null ? "" : content; d.pic = pic; d.time = now();
        dynamics.put(d.id, d);
        return d;
    }

    Comment addComment(Dynamic d, int userId, String content) {
        Comment c = new Comment();
        c.id = next(comments); c.dynId = d.id; c.userId = userId; c.content = content; c.time = now();
        comments.put(c.id, c);
        return c;
    }

    // ---- routing ----
    interface Route { Object run(Req r) throws Exception; }
    record Raw(int status, String type, byte[] bytes) {}

    private void routes() {
        // 9043: users, circle, push, course, version, labels
        on("user/login", this::login);
        on("user/register", this::register);
        on("user/getmodel", this::userModel);
        on("user/GetUserInfoList", this::userInfoList);
        on("user/updatePhoto", this::updatePhoto);
        on("user/AddFans", this::addFans);
        on("user/CancelFans", this::cancelFans);
        on("user/IsExistFans", this::isExistFans);
        on("user/GetTeacherPageList", this::teacherPage);
        on("CircleDynamic/AddDynamic", this::addDynamicRoute);
        on("CircleDynamic/GetDynamicPageList", this::dynamicPage);
        on("CircleDynamic/AddPraise", this::addPraise);
        on("CircleDynamic/GetDCommentPagedList", this::commentPage);
        on("CircleDynamic/AddDComment", this::addCommentRoute);
        on("CircleDynamic/DeleteDComment", this::deleteComments);
        on("CircleDynamic/DeleteDynamic", this::deleteDynamic);
        on("DeviceToken/SaveQuickAnswer", this::saveQuick);
        on("DeviceToken/UpdateOnline", this::updateOnline);
        on("course/TeacherListening", this::teacherListening);
        on("version/versionurl", this::version);
        on("label/version", r -> headReply("1", "成功", labelVersion));
        on("label/list", r -> headReply("1", "成功", labels.stream().map(l -> obj("LabelId", l.id(), "PlabelId", l.parent(), "LabelName", l.name())).toList()));
        // 8002: questions, answers, quick answers, messages, score
        on("UserQuestionSum/getmodel", this::score);
        on("question/save", this::saveQuestion);
        on("question/GetQuestionPageList", this::questionPage);
        on("question/Delete", this::deleteQuestion);
        on("answer/save", this::saveAnswer);
        on("answer/GetAnswerPageList", this::answerPage);
        on("QuickAnswer/GetQuickAnswerList", this::quickList);
        on("QuickAnswer/GetQuickAnswerPageList", this::quickPage);
        on("QuickAnswer/GetForUserPageList", this::quickPartners);
        on("message/list", this::messageList);
        on("Message/CountUserMsg", this::messageCount);
        on("Message/UpdateUserMsg", this::messageRead);
        // 81: files (+ APK)
        on("files/upLoadImage", this::upload);
        on("files/upLoadFile", this::upload);
        on("files/upLoadCompressImage", r -> files.containsKey(r.params.getString("FileID")) ? headReply("1", "成功", null) : headReply("2", "文件不存在", null));
        on("AppDownload/app.apk", r -> new Raw(200, "application/vnd.android.package-archive", apk));
    }

    private void on(String path, Route r) { routes.put(path.toLowerCase(Locale.ROOT), r); }

    private void serve(HttpExchange ex) throws IOException {
        Raw out;
        try {
            Req r = new Req(ex);
            Route route = routes.get(r.key);
            if (route == null && (r.key.startsWith("img/") || r.key.startsWith("file/"))) route = this::getFile;
            Object res;
            if (route == null) res = new Raw(404, JSON_TYPE, json(headReply("-404", "没有这个接口: " + r.key, null)));
            else synchronized (this) { res = route.run(r); }
            out = res instanceof Raw raw ? raw : new Raw(200, JSON_TYPE, json(res));
        } catch (com.alibaba.fastjson.JSONException e) {
            out = new Raw(400, JSON_TYPE, json(headReply("-1", "请求格式错误", null)));
        } catch (Exception e) {
            out = new Raw(500, JSON_TYPE, json(headReply("-1", "服务器错误: " + e, null)));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", out.type());
            boolean noBody = out.bytes().length == 0 || "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(out.status(), noBody ? -1 : out.bytes().length);
            if (!noBody) ex.getResponseBody().write(out.bytes());
        } finally {
            ex.close();
        }
    }

    /** One request: routing key, query, raw body and, for JSON bodies, the envelope parts. */
    static final class Req {
        final String key;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        final String contentType;
        final Params top, params, page;   // whole request, Body (or the flat request), RstPageModel
        final Object body;      // Body as sent (object, int or string)

        Req(HttpExchange ex) throws IOException {
            String path = ex.getRequestURI().getPath();
            key = path.replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            raw = ex.getRequestBody().readAllBytes();
            contentType = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            boolean isJson = text.startsWith("{") && !key.startsWith("files/upload") || key.equals("files/uploadcompressimage");
            JSONObject json = isJson && !text.isEmpty() ? JSON.parseObject(text) : new JSONObject();
            top = new Params(json);
            body = top.get("Body");
            params = body instanceof Map ? new Params(body) : top;
            page = new Params(top.get("RstPageModel"));
        }

        int pageIndex() { return Math.max(1, page.getInt("PageIndex", top.getInt("PageIndex", 1))); }
        int pageSize() { return page.getInt("PageSize", top.getInt("PageSize", 0)); }
        /** The Body as one int: a plain int/string Body, or the given key of an object Body. */
        int bodyInt(String key) { return body instanceof Map ? params.getInt(key, 0) : toInt(body, 0); }
    }

    /** Request object with trimmed, case-insensitive keys ("IsAnswer " = "isanswer", DynamicID = DynamicId). */
    static final class Params {
        private final Map<String, Object> m = new HashMap<>();
        Params(Object o) { if (o instanceof Map<?, ?> map) map.forEach((k, v) -> m.put(lc(k), v)); }
        Object get(String k) { return m.get(lc(k)); }
        boolean has(String k) { return get(k) != null && !get(k).toString().isEmpty(); }
        String getString(String k) { Object v = get(k); return v == null ? null : v.toString(); }
        String getString(String k, String def) { String v = getString(k); return v == null ? def : v; }
        int getInt(String k, int def) { return toInt(get(k), def); }
        private static String lc(Object k) { return String.valueOf(k).trim().toLowerCase(Locale.ROOT); }
    }

    // ---- 9043: users ----
    private Object login(Req r) {
        String login = r.params.getString("LoginName", "");
        User u = users.values().stream().filter(x -> x.login.equals(login)).findFirst().orElse(null);
        if (u == null) return headReply("2", "用户不存在", null);
        if (!u.password.equals(r.params.getString("Password", ""))) return headReply("3", "用户名或密码错误", null);
        if (u.frozen) return headReply("4", "用户名被冻结", null);
        if (r.params.has("DeviceToken")) u.deviceToken = r.params.getString("DeviceToken");
        return headReply("1", "登录成功", obj("UserId", u.id, "LoginName", u.login, "RealName", u.name, "Sex", u.sex,
                "PhotoURL", picture(u.photo), "UserType", u.type, "Profession", u.profession, "ClassName", u.className,
                "Mobile", u.mobile, "SchoolName", u.school));
    }

    private Object register(Req r) {
        String login = r.params.getString("LoginName", "").trim(), password = r.params.getString("Password", "");
        if (login.isEmpty() || password.isEmpty()) return headReply("3", "注册失败", null);
        if (users.values().stream().anyMatch(x -> x.login.equals(login))) return headReply("2", "用户已存在", null);
        User u = addUser(login, password, r.params.getString("RealName", "").isEmpty() ? login : r.params.getString("RealName"));
        u.school = r.params.getString("SchoolName", ""); u.className = r.params.getString("ClassName", ""); u.knowledge = r.params.getString("KnowledgeLabel", "");
        return headReply("1", "注册成功", null);
    }

    private Object userModel(Req r) {
        User u = users.get(r.bodyInt("UserId"));
        if (u == null) return headReply("2", "用户不存在", null);
        return headReply("1", "成功", obj("UserId", u.id, "LoginName", u.login, "RealName", u.name, "Sex", u.sex, "UserType", u.type,
                "PhotoURL", picture(u.photo), "SchoolName", u.school, "CourseClass", u.courseClass, "PLEVEL", u.level,
                "Introduce", u.introduce));
    }

    private Object userInfoList(Req r) {
        String ids = r.body instanceof Map ? r.params.getString("UserIds", "") : Objects.toString(r.body, "");
        return headReply("1", "成功", ids(ids).stream().distinct().map(users::get).filter(Objects::nonNull)
                .map(u -> obj("UserId", u.id, "RealName", u.name, "Sex", u.sex, "PhotoURL", picture(u.photo))).toList());
    }

    private Object updatePhoto(Req r) {
        User u = users.get(r.params.getInt("UserId", 0));
        String fileId = r.params.getString("PhotoFileID");
        if (u == null || (!empty(fileId) && !files.containsKey(fileId))) return headReply("2", "修改失败", null);
        if (!empty(fileId)) u.photo = fileId;
        if (r.params.has("Mobile")) u.mobile = r.params.getString("Mobile");
        int sex = r.params.getInt("Sex", 0);
        if (sex == 1 || sex == 2) u.sex = sex;
        return headReply("1", "修改成功", null);
    }

    private Object addFans(Req r) {
        int me = r.params.getInt("UserId", 0), other = r.params.getInt("FansId", 0);
        if (!users.containsKey(me) || !users.containsKey(other) || me == other) return headReply("2", "关注失败", null);
        fans.add(me + ">" + other);
        return headReply("1", "关注成功", null);
    }

    private Object cancelFans(Req r) {
        int me = r.params.getInt("UserId", 0), other = r.params.getInt("FansId", 0);
        if (!users.containsKey(me) || !users.containsKey(other)) return headReply("2", "取消关注失败", null);
        fans.remove(me + ">" + other);
        return headReply("1", "取消关注成功", null);
    }

    private Object isExistFans(Req r) {
        return fans.contains(r.params.getInt("UserId", 0) + ">" + r.params.getInt("FansId", 0)) ? headReply("1", "已关注", null) : headReply("2", "查询是否关注失败", null);
    }

    private Object teacherPage(Req r) {
        String course = r.params.getString("CourseClass", ""), name = r.params.getString("RealName", "");
        List<Map<String, Object>> list = page(users.values().stream()
                .filter(u -> u.type == 2 && !u.frozen && u.name.contains(name) && prefixMatch(course, u.courseClass))
                .map(u -> obj("UserId", u.id, "RealName", u.name, "CourseClass", u.courseClass, "PLEVEL", u.level,
                        "LogoPath", picture(u.photo), "SchoolName", u.school, "TQualifications", u.introduce))
                .toList(), r);
        return statusReply("2002", "成功", list);
    }

    // ---- 9043: circle ----
    private Object addDynamicRoute(Req r) {
        String content = r.params.getString("Content", ""), pic = r.params.getString("MoodPic");
        if (!users.containsKey(r.params.getInt("UserId", 0)) || (content.isEmpty() && empty(pic))) return headReply("3101", "发布失败", null);
        addDynamic(r.params.getInt("UserId", 0), content, empty(pic) ? null : pic);
        return headReply("3100", "发布成功", null);
    }

    private Object dynamicPage(Req r) {
        List<Dynamic> all = new ArrayList<>(dynamics.values());
        Collections.reverse(all);
        return headReply("3104", "成功", page(all, r).stream().map(d -> {
            User u = users.get(d.userId);
            List<Object> cs = commentsOf(d.id).stream().map(this::commentJson).collect(Collectors.toList());
            Collections.reverse(cs);
            return obj("DynamicId", d.id, "UserId", d.userId, "RealName", name(d.userId),
                    "LogoPath", u == null ? null : picture(u.photo), "Content", d.content, "MoodPic", picture(d.pic),
                    "AddTime", d.time, "DCommentViewList", cs,
                    "DPraiseViewList", d.praisers.stream().map(p -> obj("UserId", p, "RealName", name(p))).toList());
        }).toList());
    }

    private Object addPraise(Req r) {
        Dynamic d = dynamics.get(r.params.getInt("DynamicId", 0));
        int uid = r.params.getInt("UserId", 0);
        if (d == null || !users.containsKey(uid)) return headReply("3201", "点赞失败", null);
        if (d.praisers.contains(uid)) return headReply("-2630", "已经赞过了", null);
        d.praisers.add(uid);
        return headReply("3200", "点赞成功", null);
    }

    private Object commentPage(Req r) {
        return headReply("3205", "成功", page(commentsOf(r.params.getInt("DynamicID", 0)), r).stream().map(this::commentJson).toList());
    }

    private Object addCommentRoute(Req r) {
        Dynamic d = dynamics.get(r.params.getInt("DynamicID", 0));
        int uid = r.params.getInt("UserID", 0);
        String content = r.params.getString("Content", "");
        if (d == null || !users.containsKey(uid) || content.isEmpty()) return headReply("2", "添加评论失败", null);
        addComment(d, uid, content);
        return headReply("1", "添加评论成功", null);
    }

    private Object deleteComments(Req r) {
        boolean removed = false;
        for (int id : ids(r.params.getString("CommentIds", ""))) removed |= comments.remove(id) != null;
        return removed ? headReply("1", "删除评论成功", null) : headReply("2", "删除评论失败", null);
    }

    private Object deleteDynamic(Req r) {
        int id = r.bodyInt("DynamicId");
        if (dynamics.remove(id) == null) return headReply("3103", "删除失败", null);
        comments.values().removeIf(c -> c.dynId == id);
        return headReply("3102", "删除成功", null);
    }

    private List<Comment> commentsOf(int dynId) {
        return comments.values().stream().filter(c -> c.dynId == dynId).toList();
    }

    private Map<String, Object> commentJson(Comment c) {
        return obj("CommentID", c.id, "DynamicID", c.dynId, "UserID", c.userId, "RealName", name(c.userId), "Content", c.content, "AddTime", c.time);
    }

    // ---- 9043: push, course, version ----
    private Object saveQuick(Req r) {
        int from = r.params.getInt("UserId", 0), to = r.params.getInt("ForUserId", 0);
        if (!users.containsKey(from) || !users.containsKey(to) || !r.params.has("Content")) return headReply("3001", "发送失败", null);
        addQuick(from, to, r.params.getString("Content"), r.params.getInt("FileType", -1));
        return headReply("3000", "发送成功", null);
    }

    private Object updateOnline(Req r) {
        User u = users.get(r.params.getInt("UserId", 0));
        if (u == null) return headReply("2", "用户不存在", null);
        u.isOn = r.params.getInt("IsOn", 0);
        return headReply("1", "成功", null);
    }

    private Object teacherListening(Req r) {
        User t = users.get(r.params.getInt("UserID", 0));
        if (t == null || t.type != 2 || !r.params.has("ContactName") || !r.params.has("Mobile")) return statusReply("7501", "预约失败", null);
        Appointment ap = new Appointment();
        ap.id = next(appointments); ap.teacherId = t.id; ap.contact = r.params.getString("ContactName"); ap.mobile = r.params.getString("Mobile");
        ap.knowledge = r.params.getString("KnowledgeContent", ""); ap.date = r.params.getString("AppointDate", ""); ap.time = now();
        appointments.put(ap.id, ap);
        return statusReply("7500", "预约成功", ap.id);
    }

    private Object version(Req r) {
        int current = toInt(r.query.get("version"), 0);
        String body = current >= latestVersion ? "" : publicUrl() + "/AppDownload/app.apk";
        return new Raw(200, JSON_TYPE, json(body));
    }

    // ---- 8002: questions, answers, score ----
    private Object score(Req r) {
        int uid = r.params.getInt("UserId", 0);
        if (!users.containsKey(uid)) return headReply("1001", "用户不存在", null);
        long q = questions.values().stream().filter(x -> x.userId == uid && !x.deleted).count();
        long an = answers.values().stream().filter(x -> x.userId == uid).count();
        return headReply("1000", "成功", obj("UserId", uid, "SumScore", (int) (q + 2 * an)));
    }

    private Object saveQuestion(Req r) {
        int uid = r.params.getInt("UserId", 0), tid = r.params.getInt("SystemTID", 0);
        String content = r.params.getString("Content", ""), title = r.params.getString("Title", "");
        if (!users.containsKey(uid) || (tid != 0 && !users.containsKey(tid)) || (content.isEmpty() && title.isEmpty()))
            return headReply("1001", "提问失败", null);
        String path = r.params.getString("FilePath");
        addQuestion(uid, title.isEmpty() ? content : title, content, r.params.getString("CourseType", ""), empty(path) ? null : path, tid);
        return headReply("1000", "提问成功", null);
    }

    private Object questionPage(Req r) {
        Params p = r.params;
        String content = p.getString("Content", ""), course = p.getString("CourseType", "");
        int uid = p.getInt("UserId", 0), answerer = p.getInt("AnswerUId", 0), tid = p.getInt("SystemTID", 0), isAnswer = p.getInt("IsAnswer", -1);
        Predicate<Question> keep = q -> !q.deleted
                && (content.isEmpty() || q.content.contains(content) || q.title.contains(content))
                && prefixMatch(course, q.courseType)
                && (uid <= 0 || q.userId == uid)
                && (tid <= 0 || q.tid == tid)
                && (answerer <= 0 || answers.values().stream().anyMatch(x -> x.qid == q.id && x.userId == answerer))
                && (isAnswer < 0 || (answerCount(q.id) > 0 ? 1 : 0) == isAnswer);
        List<Question> list = new ArrayList<>(questions.values().stream().filter(keep).toList());
        Collections.reverse(list);
        return headReply("1000", "成功", page(list, r).stream().map(q -> obj("QId", q.id, "UserId", q.userId, "Title", q.title,
                "Content", q.content, "CourseType", q.courseType, "QDate", q.date, "AnswerCount", answerCount(q.id),
                "IsAnswer", answerCount(q.id) > 0 ? 1 : 0, "FileType", q.fileType, "FilePath", q.filePath,
                "SystemTID", q.tid, "IsReward", q.reward, "IsDelete", 0)).toList());
    }

    private int answerCount(int qid) { return (int) answers.values().stream().filter(x -> x.qid == qid && x.pid == 0).count(); }

    private Object deleteQuestion(Req r) {
        Question q = questions.get(r.params.getInt("QId", 0));
        if (q == null || q.deleted) return headReply("1001", "删除失败", null);
        q.deleted = true;
        return headReply("1000", "删除成功", null);
    }

    private Object saveAnswer(Req r) {
        Question q = questions.get(r.params.getInt("QID", 0));
        int uid = r.params.getInt("UserId", 0), pid = r.params.getInt("PAId", 0);
        String content = r.params.getString("Content", ""), path = r.params.getString("FilePath");
        Answer parent = answers.get(pid);
        if (q == null || q.deleted || !users.containsKey(uid) || (content.isEmpty() && empty(path))
                || (pid != 0 && (parent == null || parent.qid != q.id))) return headReply("1001", "上传失败", null);
        addAnswer(q, uid, pid, content, empty(path) ? null : path);
        return headReply("1000", "上传成功", null);
    }

    private Object answerPage(Req r) {
        int qid = r.params.getInt("QID", 0), aid = r.params.getInt("PAIds", 0);
        List<Answer> list;
        if (aid > 0) {   // the replies to one answer, newest first (the app shows the answer itself from its extras)
            list = new ArrayList<>(answers.values().stream().filter(x -> x.pid == aid).toList());
            Collections.reverse(list);
        } else {         // top-level answers of the question, oldest first
            list = answers.values().stream().filter(x -> x.qid == qid && x.pid == 0).toList();
        }
        return headReply("1000", "成功", page(list, r).stream().map(x -> obj("AId", x.id, "QID", x.qid, "PAId", x.pid,
                "UserId", x.userId, "RealName", name(x.userId), "Content", x.content, "FileType", x.fileType,
                "FilePath", x.filePath, "ADate", x.date, "UpdDate", x.date)).toList());
    }

    // ---- 8002: quick answers ----
    private List<Quick> pair(int u1, int u2) {
        List<Quick> list = new ArrayList<>(quicks.values().stream()
                .filter(k -> (k.from == u1 && k.to == u2) || (k.from == u2 && k.to == u1)).toList());
        Collections.reverse(list);   // Id desc
        return list;
    }

    private Map<String, Object> quickJson(Quick k) {
        return obj("Id", k.id, "UserId", k.from, "ForUserId", k.to, "Content", k.content, "FileType", k.fileType,
                "CreateTime", k.time, "IsPass", 0, "IsDelete", 0);
    }

    private Object quickList(Req r) {
        int after = r.params.getInt("Id", 0);
        return headReply("3000", "成功", pair(r.params.getInt("UserId", 0), r.params.getInt("ForUserId", 0)).stream()
                .filter(k -> k.id > after).map(this::quickJson).toList());
    }

    private Object quickPage(Req r) {
        int isPass = r.params.getInt("IsPass", -1), isDelete = r.params.getInt("IsDelete", -2);   // every stored row: IsPass 0, IsDelete 0
        List<Quick> list = pair(r.params.getInt("UserId", 0), r.params.getInt("ForUserId", 0)).stream()
                .filter(k -> (isPass == -1 || isPass == 0) && (isDelete == -2 || isDelete == 0)).toList();
        return headReply("3000", "成功", page(list, r).stream().map(this::quickJson).toList());
    }

    /** One row per conversation partner of me, latest message first; UserId = partner, ForUserId = me. */
    private Object quickPartners(Req r) {
        int me = r.params.has("UserId") ? r.params.getInt("UserId", 0) : r.params.getInt("ForUserId", 0);
        Map<Integer, Quick> last = new LinkedHashMap<>();
        List<Quick> all = new ArrayList<>(quicks.values());
        Collections.reverse(all);
        for (Quick k : all) {
            if (k.from == me) last.putIfAbsent(k.to, k);
            else if (k.to == me) last.putIfAbsent(k.from, k);
        }
        return headReply("3000", "成功", page(new ArrayList<>(last.entrySet()), r).stream().map(e -> obj("UserId", e.getKey(),
                "ForUserId", me, "CreateTime", e.getValue().time, "Content", e.getValue().content,
                "FileType", e.getValue().fileType, "Id", e.getValue().id)).toList());
    }

    // ---- 8002: messages ----
    private List<Message> messagesOf(int uid) {
        return messages.values().stream().filter(m -> m.userId == uid).toList();
    }

    private Object messageList(Req r) {
        List<Message> list = new ArrayList<>(messagesOf(r.params.getInt("UserId", 0)));
        Collections.reverse(list);
        return headReply("1", "成功", page(list, r).stream().map(m -> obj("Id", m.id, "Title", m.title, "Content", m.content,
                "SendTime", m.time, "IsRead", m.read ? 1 : 0)).toList());
    }

    private Object messageCount(Req r) {
        if (!users.containsKey(r.params.getInt("UserId", 0))) return headReply("1307", "用户不存在", null);
        return headReply("1306", "成功", (int) messagesOf(r.params.getInt("UserId", 0)).stream().filter(m -> !m.read).count());
    }

    private Object messageRead(Req r) {
        if (!users.containsKey(r.params.getInt("UserId", 0))) return headReply("2", "更新查看失败", null);
        messagesOf(r.params.getInt("UserId", 0)).forEach(m -> m.read = true);
        return headReply("1", "更新查看成功", null);
    }

    // ---- 81: files ----
    private Object upload(Req r) {
        byte[] data = r.contentType.toLowerCase(Locale.ROOT).startsWith("multipart/") ? multipartFile(r.raw, r.contentType) : r.raw;
        if (data.length == 0) return headReply("2", "上传失败", null);
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, data);
        return headReply("1", "上传成功", obj("FileID", id, "FileName", r.query.getOrDefault("filename", ""), "FileSize", data.length));
    }

    /** GET img/<id[0:6]>/<id[6:8]>/<id[8:10]>/<id>.jpg and file/.../<id>.mp3: one shared store. */
    private Object getFile(Req r) {
        String last = r.key.substring(r.key.lastIndexOf('/') + 1);
        String id = last.contains(".") ? last.substring(0, last.lastIndexOf('.')) : last;
        byte[] data = files.get(id);
        if (data == null) data = files.entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase(id)).map(Map.Entry::getValue).findFirst().orElse(null);
        if (data == null) return new Raw(404, JSON_TYPE, json(headReply("2", "文件不存在", null)));
        return new Raw(200, r.key.startsWith("img/") ? "image/jpeg" : last.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream", data);
    }

    static byte[] multipartFile(byte[] raw, String contentType) {
        String boundary = "--" + contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String s = new String(raw, StandardCharsets.ISO_8859_1);
        byte[] first = null;
        for (int at = s.indexOf(boundary); at >= 0; at = s.indexOf(boundary, at + boundary.length())) {
            int head = s.indexOf("\r\n\r\n", at);
            int end = s.indexOf("\r\n" + boundary, head + 4);
            if (head < 0 || end < 0) break;
            byte[] part = Arrays.copyOfRange(raw, head + 4, end);
            if (s.substring(at, head).contains("filename=")) return part;
            if (first == null) first = part;
        }
        return first == null ? raw : first;
    }

    // ---- helpers ----
    /** The usual reply: {"Head":{"RspStatusCode", "RspStatusDesc"}, "Body"}. */
    static Map<String, Object> headReply(String code, String desc, Object body) {
        return obj("Head", obj("RspStatusCode", code, "RspStatusDesc", desc), "Body", body);
    }

    /** The reply of the teacher list and the booking: {"RspStatus":{"RspCode", "RspDesc"}, "ResponseObj"}. */
    static Map<String, Object> statusReply(String code, String desc, Object body) {
        return obj("RspStatus", obj("RspCode", code, "RspDesc", desc), "ResponseObj", body);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Compact UTF-8 JSON; nulls left out, Chinese not escaped. */
    static byte[] json(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    /** The requested 1-based page; PageSize missing or ≤ 0 means everything. */
    static <T> List<T> page(List<T> all, Req r) {
        int size = r.pageSize();
        if (size <= 0) return all;
        long from = (long) (r.pageIndex() - 1) * size;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    /** "1,10" matches "1,10,102": every filter component equals the value's component at that place. */
    static boolean prefixMatch(String filter, String value) {
        if (empty(filter)) return true;
        String[] f = filter.split(","), v = Objects.toString(value, "").split(",");
        if (f.length > v.length) return false;
        for (int i = 0; i < f.length; i++) if (!f[i].trim().equals(v[i].trim())) return false;
        return true;
    }

    static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : Objects.toString(csv, "").split(",")) { int id = toInt(s, 0); if (id != 0) out.add(id); }
        return out;
    }

    static int toInt(Object v, int def) {
        if (v instanceof Number n) return n.intValue();
        try { return v == null ? def : Integer.parseInt(v.toString().trim()); } catch (NumberFormatException e) { return def; }
    }

    static boolean empty(String s) { return s == null || s.isEmpty(); }

    private int next(Map<Integer, ?> table) { return seqs.merge(table, 1, Integer::sum); }

    private String name(int userId) { User u = users.get(userId); return u == null ? "" : u.name; }

    private static String now() { return LocalDateTime.now().format(TIME); }

    private String publicUrl() { return System.getProperty("standin.publicUrl", baseUrl()).replaceAll("/+$", ""); }

    /** A stored picture value as the app shows it: URLs as-is, FileIDs as this server's img URL. */
    String picture(String v) {
        if (empty(v) || v.contains("http") || v.length() < 10) return empty(v) ? null : v;
        return publicUrl() + "/img/" + v.substring(0, 6) + "/" + v.substring(6, 8) + "/" + v.substring(8, 10) + "/" + v + ".jpg";
    }

    private static byte[] jpeg(Color color) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color); g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE); g.fillOval(16, 8, 32, 32); g.fillRect(12, 44, 40, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "jpg", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }
}
