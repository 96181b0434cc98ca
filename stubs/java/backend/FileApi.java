package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.Base64;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

/**
 * Backend stand-in, uploads: stands in for Qiniu's cloud storage (its upload host and its CDN),
 * which can't be had. The app's Qiniu SDK posts its form upload (multipart fields token, key,
 * file) to "/" of the server; the file is kept in the server's file folder and answered as
 * {"key","hash"} (hash: Qiniu's etag of the bytes; without a key the hash is the key). Stored files
 * are served under the config's cdn_domain (baseUrl + "files"), so DefalutSp.QnUrl() + key loads
 * them; the seed's pictures are "seed/..." keys, served as plain one-colour placeholders. The upload token is Qiniu's form "accessKey:sign:base64url(policy)"; a policy whose deadline
 * (seconds) is ahead is taken. Only form upload is served: the uploader sets putThreshhold above
 * its file sizes.
 */
public class FileApi {
    static void register(BackendServer s) {
        s.register("POST", "/", FileApi::formUpload);
        s.register("GET", "files/{key*}", r -> serve(r.db, r.var("key")));
    }

    static Object formUpload(Req r) throws Exception {
        File f = r.files.get("file");
        if (f == null || !r.has("token") || !validToken(r.str("token")))
            return qiniu(401, err(f == null ? "file not specified" : "bad token"));
        byte[] data = Files.readAllBytes(f.toPath());
        String hash = etag(data), key = r.has("key") ? r.str("key") : hash;
        Files.copy(f.toPath(), file(r.db, key).toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("[backend] stored upload " + key + " (" + data.length + " bytes)");
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", hash);
        return qiniu(200, o);
    }

    static boolean validToken(String token) {
        try {
            String[] p = token.split(":");
            JsonObject policy = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(p[2]))).getAsJsonObject();
            return policy.get("deadline").getAsLong() > System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            return false;
        }
    }

    static File file(Db db, String key) throws Exception {
        return new File(db.filesDir, URLEncoder.encode(key, "UTF-8"));
    }

    static Object serve(Db db, String key) throws Exception {
        File f = file(db, key);
        if (!f.isFile() && key.startsWith("seed/")) placeholder(f, key);
        if (!f.isFile())
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "no file " + key);
        String mime = URLConnection.guessContentTypeFromName(key);
        InputStream in = new FileInputStream(f);
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, mime == null ? "application/octet-stream" : mime, in, f.length());
    }

    /** The seed's pictures ("seed/..." keys) are plain placeholders: one colour per key. */
    static void placeholder(File f, String key) throws Exception {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ImageIO.write(img, "png", f);
    }

    /** Qiniu's etag: one block of up to 4 MB is 0x16 + sha1, more blocks 0x96 + sha1 of the blocks' sha1s. */
    static String etag(byte[] data) throws Exception {
        int block = 4 << 20;
        byte[] digest;
        byte head;
        if (data.length <= block) {
            head = 0x16;
            digest = MessageDigest.getInstance("SHA-1").digest(data);
        } else {
            head = (byte) 0x96;
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            for (int off = 0; off < data.length; off += block) {
                MessageDigest one = MessageDigest.getInstance("SHA-1");
                one.update(data, off, Math.min(block, data.length - off));
                all.update(one.digest());
            }
            digest = all.digest();
        }
        byte[] out = new byte[21];
        out[0] = head;
        System.arraycopy(digest, 0, out, 1, 20);
        return Base64.getUrlEncoder().encodeToString(out);
    }

    static JsonObject err(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", msg);
        return o;
    }

    static NanoHTTPD.Response qiniu(int status, JsonObject body) {
        NanoHTTPD.Response res = NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.lookup(status), "application/json", body.toString());
        res.addHeader("X-Reqid", Long.toHexString(System.nanoTime()));
        return res;
    }
}
