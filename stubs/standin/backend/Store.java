// Stand-in of the app's backend (not the real server), for running and testing on this machine:
// the store seeded from seed.json and the operations computed from it. BackendServer serves it over HTTP.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Store {
    static class Owner { String ownerId, hostName; }
    static class User {
        String phone, password, passwordMd5, smsCode, greenUserId, userName, headImage, city;
        int userRole, cashierRole;
        Owner owner;
    }
    static class Member { String phone, role; }
    static class Group { String citizenId, hostName; List<Member> members = new ArrayList<>(); }
    static class Device { String equipNo; List<String> serves = new ArrayList<>(); }
    static class Headline { int id; String title, flag, imge, content; }
    static class Tenant { String tenantAccountId, name; }
    static class SeedFile { String name, base64; }
    static class Data {
        List<User> users = new ArrayList<>();
        List<Group> groups = new ArrayList<>();
        List<Device> devices = new ArrayList<>();
        List<String> dropMachines = new ArrayList<>(), qrCodes = new ArrayList<>(), releases = new ArrayList<>();
        List<Headline> headlines = new ArrayList<>();
        List<Tenant> tenants = new ArrayList<>();
        List<SeedFile> files = new ArrayList<>();
    }

    private Data d;
    private final Map<String, byte[]> files = new HashMap<>();
    private int uploads;

    synchronized void reset() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            d = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        for (User u : d.users) u.passwordMd5 = md5(u.password);
        files.clear();
        for (SeedFile f : d.files) files.put(f.name, Base64.getDecoder().decode(f.base64));
        uploads = 0;
    }

    /** MD5Utils.MD5 of the app: upper-case hex of the MD5 of the UTF-8 bytes. */
    static String md5(String plain) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, h));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) { return map("code", 1, "msg", msg, "data", data); }

    static Map<String, Object> fail(String msg) { return map("code", 0, "msg", msg); }

    private static String s(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString() : "";
    }

    private User user(String phone) {
        for (User u : d.users) if (u.phone.equals(phone)) return u;
        return null;
    }

    private Group group(String citizenId) {
        for (Group g : d.groups) if (g.citizenId.equals(citizenId)) return g;
        return null;
    }

    private Member member(Group g, String phone) {
        for (Member m : g.members) if (m.phone.equals(phone)) return m;
        return null;
    }

    /** The user's groups as [{citizenId,hostName,role}]. */
    private List<Object> groupsOf(User u) {
        List<Object> list = new ArrayList<>();
        for (Group g : d.groups) {
            Member m = member(g, u.phone);
            if (m != null) list.add(map("citizenId", g.citizenId, "hostName", g.hostName, "role", m.role));
        }
        return list;
    }

    /** Adds a release newer than the others. */
    synchronized void publishRelease(String version) { d.releases.add(version); }

    synchronized void clearReleases() { d.releases.clear(); }

    /** An operation named by paramsEntity's SystemType (or the drop-machine path). */
    synchronized Map<String, Object> operate(String server, String path, JsonObject p) {
        if (path.endsWith("/bottleThrow/weiChatBottleThrow")) return drop(p);
        String op = s(p, "SystemType");
        User u = user(s(p, "telNo"));
        switch (op) {
            case "getAppInfo": {
                if (d.releases.isEmpty()) return fail("暂无版本信息");
                String newest = d.releases.get(d.releases.size() - 1);
                return ok("查询成功", map("version", newest, "url", server + "/apk/app-" + newest + ".apk"));
            }
            case "loginByCode":
            case "loginCheck":
                if (u == null) return fail("用户不存在");
                if (op.equals("loginByCode") && !u.smsCode.equals(s(p, "code"))) return fail("验证码错误");
                if (op.equals("loginCheck") && !u.passwordMd5.equalsIgnoreCase(s(p, "password"))) return fail("密码错误");
                return ok("登录成功", map("greenuser", map("greenUserId", u.greenUserId, "headImage", u.headImage,
                        "userName", u.userName, "userPhone", u.phone, "city", u.city),
                        "owner", u.owner == null ? null : map("ownerId", u.owner.ownerId,
                                "hostName", u.owner.hostName, "ownerPhone", u.phone)));
            case "register": {
                if (u != null) return fail("该手机号已注册");
                if (!"0000".equals(s(p, "code"))) return fail("验证码错误");
                User n = new User();
                n.phone = s(p, "telNo");
                n.passwordMd5 = s(p, "password");
                n.smsCode = "0000";
                n.greenUserId = "G" + (1001 + d.users.size());
                n.userName = "";
                n.headImage = "";
                n.city = s(p, "city");
                d.users.add(n);
                return ok("注册成功", null);
            }
            case "getUserInfo":
                if (u == null) return fail("用户不存在");
                return ok("查询成功", map("userInfo", map("userid", u.greenUserId, "userName", u.userName,
                        "headImage", u.headImage, "userRole", u.userRole, "cashierRole", u.cashierRole),
                        "groupList", groupsOf(u)));
            case "getGroupList":
                if (p.has("equipNo")) return groupsAtDevice(s(p, "greenUserId"), s(p, "equipNo"));
                if (u == null) return fail("用户不存在");
                return ok("查询成功", map("groupList", groupsOf(u)));
            case "getGroupMemberList": {
                Group g = group(s(p, "citizenId"));
                if (g == null) return fail("分组不存在");
                List<Object> list = new ArrayList<>();
                for (Member m : g.members) list.add(map("userName", user(m.phone).userName, "mobilephone", m.phone));
                return ok("查询成功", list);
            }
            case "addMember": {
                Group g = group(s(p, "citizenId"));
                if (g == null) return fail("分组不存在");
                User a = user(s(p, "qrCode"));
                if (a == null) return fail("用户不存在");
                if (member(g, a.phone) != null) return fail("已是该分组成员");
                Member m = new Member();
                m.phone = a.phone;
                m.role = "成员";
                g.members.add(m);
                return ok("添加成功", null);
            }
            case "scanQrCode":
                if (u == null) return fail("用户不存在");
                return d.qrCodes.contains(s(p, "qrCode")) ? ok("绑定成功", null) : fail("无效的二维码");
            case "getHeadLines": {
                List<Object> list = new ArrayList<>();
                for (Headline h : d.headlines) {
                    list.add(map("id", h.id, "title", h.title, "flag", h.flag, "imge", server + "/h_imageUpload/" + h.imge));
                }
                return ok("查询成功", list);
            }
            default:
                return fail("未知的操作: " + op);
        }
    }

    private Map<String, Object> groupsAtDevice(String greenUserId, String equipNo) {
        Device dev = null;
        for (Device x : d.devices) if (x.equipNo.equals(equipNo)) dev = x;
        if (dev == null) return fail("设备不存在");
        User u = null;
        for (User x : d.users) if (x.greenUserId.equals(greenUserId)) u = x;
        if (u == null) return fail("用户不存在");
        List<Object> list = new ArrayList<>();
        for (String c : dev.serves) {
            Group g = group(c);
            if (member(g, u.phone) != null) list.add(map("ownerId", g.citizenId, "hostName", g.hostName));
        }
        return list.isEmpty() ? fail("没有可用的分组") : ok("查询成功", list);
    }

    private Map<String, Object> drop(JsonObject p) {
        if (user(s(p, "mobilephone")) == null) return fail("用户不存在");
        if (!d.dropMachines.contains(s(p, "machineNo"))) return fail("设备不存在");
        return ok("投放请求已发送", null);
    }

    /** JSON POST to the third-party server: DuiBa store URLs by tenant. */
    synchronized Map<String, Object> third(String server, String path, JsonObject p) {
        boolean free = path.endsWith("/getfreeloginurl");
        String id = s(p, free ? "tenantaccountid" : "tenantAccountId");
        if (tenant(id) == null) return map("code", "100001", "message", "商户不存在");
        String url = server + (free ? "/duiba/free?tenant=" + enc(id) + "&rule=" + enc(s(p, "signruleid"))
                : "/duiba/store?tenant=" + enc(id));
        return map("code", "000000", "message", "ok", "data", map("url", url));
    }

    synchronized Tenant tenant(String id) {
        for (Tenant t : d.tenants) if (t.tenantAccountId.equals(id)) return t;
        return null;
    }

    synchronized List<Headline> headlines() { return new ArrayList<>(d.headlines); }

    /** Stores an uploaded file; answers its entry for the upload's data list. */
    synchronized Map<String, Object> upload(String server, String fileName, byte[] bytes) {
        String stored = "u" + (++uploads) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]+", "_");
        files.put(stored, bytes);
        return map("fileName", fileName, "url", server + "/h_imageUpload/" + stored, "size", bytes.length);
    }

    synchronized byte[] file(String name) { return files.get(name); }

    /** A small zip-format archive standing for the release's APK (tests give Robolectric its package info). */
    synchronized byte[] apk(String version) throws IOException {
        if (!d.releases.contains(version)) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nVersion-Name: " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    static String enc(String v) {
        try {
            return java.net.URLEncoder.encode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
