/*
 * Part of the backend stand-in (see BackendServer): the app's published release. The version file
 * (mock/app/operateRelease/operate.txt) names the newest APK among the server's files
 * (photoOperate-<versionCode>.apk) as {versioncode, url}; the APK is served at the url with its
 * Content-Length. Seeded with version 2 (the app is 1), an archive signed by no one, so the app's
 * signature check refuses to install it.
 */
package com.galdaro.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class UpdateApi {

    private static final Pattern APK = Pattern.compile("photoOperate-(\\d+)\\.apk");

    static void register(BackendServer server) {
        publish(server, 2);
        server.route("mock/app/operateRelease/operate.txt", call -> {
            String newest = null;
            int versionCode = -1;
            for (String name : server.files.keySet()) {
                Matcher apk = APK.matcher(name);
                if (apk.matches() && Integer.parseInt(apk.group(1)) > versionCode) {
                    versionCode = Integer.parseInt(apk.group(1));
                    newest = name;
                }
            }
            if (newest == null) {
                throw new BackendServer.ApiError(1, "暂无发布版本");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("versioncode", versionCode);
            result.put("url", server.url() + "mock/app/operateRelease/" + newest);
            return result;
        });
        server.route("mock/app/operateRelease/(" + APK.pattern() + ")", call -> {
            byte[] apk = server.files.get(call.path.group(1));
            return apk == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                    .setBody(new Buffer().write(apk)).setHeader("Content-Length", apk.length);
        });
    }

    /** Publishes this version code in place of earlier releases: a new archive named for it. */
    public static void publish(BackendServer server, int versionCode) {
        server.files.keySet().removeIf(name -> APK.matcher(name).matches());
        server.files.put("photoOperate-" + versionCode + ".apk", archive(versionCode));
    }

    /** A zip laid out like an APK (manifest and code entries), about 48 KB, with no signature. */
    private static byte[] archive(int versionCode) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("package=com.galdaro.photoOperate versionCode=" + versionCode).getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("classes.dex"));
            byte[] code = new byte[48 * 1024];
            new Random(versionCode).nextBytes(code);
            zip.write(code);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
