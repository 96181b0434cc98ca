package com.danikula.videocache;

// Stand-in for AndroidVideoCache (not served under this package), written from its callers: a
// real HTTP proxy on 127.0.0.1. getProxyUrl gives a local address for an origin URL (or the
// cached file's file: URL once complete); the first request for it downloads the origin once into
// <app cache dir>/video-cache (as a .download file, renamed when complete), telling the URL's
// CacheListeners the percentage on the main thread, then serves the file; later requests are
// served from the cache.

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final ServerSocket serverSocket;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();
    private final Map<String, Object> locks = new ConcurrentHashMap<>();

    public HttpProxyCacheServer(Context context) {
        // The cache sits in the app's internal cache dir here; the library by default prefers the
        // external storage cache dir when it is mounted.
        cacheRoot = new File(context.getCacheDir(), "video-cache");
        cacheRoot.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("proxy can't listen on 127.0.0.1", e);
        }
        Thread t = new Thread(this::acceptLoop, "video-cache-proxy");
        t.setDaemon(true);
        t.start();
    }

    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        try {
            // Always a proxy address in this stub; the library pings its proxy first and hands
            // back the origin URL when the proxy is not alive.
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            String path = Uri.parse(url).getLastPathSegment();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            if (dot >= 0 && path.length() - dot <= 5) {
                sb.append(path.substring(dot));
            }
            return new File(cacheRoot, sb.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void registerCacheListener(CacheListener listener, String url) {
        if (listener == null || url == null) {
            throw new NullPointerException();
        }
        listeners.computeIfAbsent(url, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void unregisterCacheListener(CacheListener listener, String url) {
        if (listener == null || url == null) {
            throw new NullPointerException();
        }
        List<CacheListener> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void unregisterCacheListener(CacheListener listener) {
        if (listener == null) {
            throw new NullPointerException();
        }
        for (List<CacheListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "video-cache-request");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String request = in.readLine();
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                // headers are not needed: the whole file is served
            }
            OutputStream out = s.getOutputStream();
            String[] parts = request == null ? new String[0] : request.split(" ");
            if (parts.length < 2 || parts[1].length() < 2) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
            File file;
            try {
                // The reply waits until the whole origin is saved and always sends the full file
                // as 200, ignoring Range; the library streams bytes while downloading and answers
                // ranged requests with 206 Partial Content.
                file = fetch(url);
            } catch (IOException e) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + file.length()
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (!"HEAD".equals(parts[0])) {
                try (InputStream f = new FileInputStream(file)) {
                    copy(f, out, null, 0, null);
                }
            }
            out.flush();
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Downloads the origin into the cache once; concurrent requests for one URL wait for it. */
    private File fetch(String url) throws IOException {
        File file = getCacheFile(url);
        synchronized (locks.computeIfAbsent(url, k -> new Object())) {
            if (file.exists()) {
                notifyListeners(file, url, 100);
                return file;
            }
            // Nothing is ever evicted from the cache here, whereas the library by default trims it
            // to a total size limit.
            File part = new File(file.getPath() + ".download");
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (c.getResponseCode() / 100 != 2) {
                    throw new IOException("origin answered " + c.getResponseCode());
                }
                long length = c.getContentLengthLong();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    copy(in, out, file, length, url);
                }
            } catch (IOException e) {
                part.delete();
                throw e;
            } finally {
                c.disconnect();
            }
            if (!part.renameTo(file)) {
                throw new IOException("can't store " + file);
            }
            notifyListeners(file, url, 100);
            return file;
        }
    }

    private void copy(InputStream in, OutputStream out, File file, long length, String url) throws IOException {
        byte[] buf = new byte[64 * 1024];
        long done = 0;
        int lastPercent = -1;
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
            done += n;
            if (url != null && length > 0) {
                int percent = (int) Math.min(99, done * 100 / length);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    notifyListeners(file, url, percent);
                }
            }
        }
    }

    private void notifyListeners(File file, String url, int percent) {
        List<CacheListener> list = listeners.get(url);
        if (list == null || list.isEmpty()) {
            return;
        }
        handler.post(() -> {
            for (CacheListener l : list) {
                l.onCacheAvailable(file, url, percent);
            }
        });
    }
}
