/*
 * Stand-in server part: files it serves. Uploaded files (files/up/...), small generated seed images
 * (files/img/<name>.png, a coloured square per name) and audio (files/audio/<id>.wav, a short tone),
 * and the web host (web/h5/link_version.json, web/h5/<page>/index.html, web/game/<id>/...).
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class Media {
    static {
        if (System.getProperty("java.awt.headless") == null)
            System.setProperty("java.awt.headless", "true");
    }

    public static class File {
        public final String type;
        public final byte[] data;

        public File(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static File get(Store s, String path) throws Exception {
        if (path.startsWith("files/up/"))
            return s.uploads.get(path.substring("files/up/".length()));
        if (path.startsWith("files/img/"))
            return new File("image/png", png(path.substring("files/img/".length())));
        if (path.startsWith("files/audio/"))
            return new File("audio/wav", wav(Im.parse(path.replaceAll("\\D", ""))));
        if (path.equals("web/h5/link_version.json")) {
            StringBuilder sb = new StringBuilder("{");
            for (String page : new String[]{"service", "report", "account_close", "user_rights", "privacy_rights", "store",
                    "my_belongings", "membership_level", "medal", "room_rank", "ranking_contribution", "fan_club",
                    "fan_contribution", "gift_wall", "workspace", "instant", "raido_commentary", "consumer_details"})
                sb.append(sb.length() > 1 ? "," : "").append("\"h5/").append(page).append("\":\"1\"");
            return new File("application/json", sb.append("}").toString().getBytes(StandardCharsets.UTF_8));
        }
        if (path.startsWith("web/game/")) {
            String[] parts = path.split("/");
            String id = parts.length > 2 ? parts[2] : "0";
            if (path.endsWith("manifest.json"))
                return new File("application/json", ("{\"appId\":\"" + id + "\",\"version\":1,\"zipUrl\":\"" + s.base + "web/game/" + id
                        + "/game.zip\",\"entry\":\"index.html\",\"aspectRatio\":0.75}").getBytes(StandardCharsets.UTF_8));
            if (path.endsWith("game.zip"))
                return new File("application/zip", zip(html("Game " + id)));
        }
        if (path.startsWith("web/")) {
            String name = path.substring(4).replaceAll("/index\\.html$", "");
            return new File("text/html; charset=utf-8", html(name).getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    static String html(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>Local stand-in page.</p></body></html>";
    }

    static byte[] zip(String indexHtml) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("index.html"));
            z.write(indexHtml.getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return out.toByteArray();
    }

    /** A 96x96 square in a colour taken from the name, with a lighter inner disc. */
    static byte[] png(String name) throws Exception {
        int h = name.hashCode();
        Color c = Color.getHSBColor((h & 0xff) / 255f, 0.55f, 0.85f);
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 96, 96);
        g.setColor(c.brighter());
        g.fillOval(24, 24, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A 2-second 8 kHz mono 16-bit tone whose pitch depends on the program id. */
    static byte[] wav(long id) {
        int rate = 8000, n = rate * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(n * 2);
        double f = 330 + (id % 8) * 55;
        for (int i = 0; i < n; i++)
            b.putShort((short) (Math.sin(2 * Math.PI * f * i / rate) * 6000));
        return b.array();
    }

    /** Reads the app's upload form: part "param" (JSON) and part "file". */
    static void parseMultipart(Req r, String contentType, byte[] body) {
        int bi = contentType.indexOf("boundary=");
        if (bi < 0)
            return;
        String boundary = contentType.substring(bi + 9).replace("\"", "").trim();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-')
                break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0)
                break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            if ("param".equals(name)) {
                r.p = StubServer.parseJson(data);
            } else if ("file".equals(name)) {
                r.file = data;
                r.fileName = attr(head, "filename");
            }
            pos = next;
        }
    }

    static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0)
            return "";
        int j = head.indexOf('"', i + key.length() + 2);
        return head.substring(i + key.length() + 2, j);
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++)
                if (a[i + j] != b[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    /** Guesses an image type from the first bytes. */
    static String imageType(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P')
            return "image/png";
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8)
            return "image/jpeg";
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F')
            return "image/gif";
        if (d.length > 12 && d[8] == 'W' && d[9] == 'E' && d[10] == 'B')
            return "image/webp";
        return "application/octet-stream";
    }
}
