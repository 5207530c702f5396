/*
 * Collects named parts in call order and writes them as one multipart/form-data body. toByteArray
 * emits each part between boundary lines, copies file parts in full from disk and closes with the
 * final boundary, while getContentType supplies the matching header value. The boundary is fixed
 * when the form is created, so the header and the body always agree.
 */
package app.multipart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data body of string parts and file parts.
 */
public class MultipartForm {
  private static final String LINE_END = "\r\n";
  /**
   * Built from the creation time in milliseconds; under the multipart format it must not occur
   * inside any part's content.
   */
  private final String boundary = "----CateringBoundary" + System.currentTimeMillis();
  /**
   * Each entry is {name, value}; a File value marks a file part, and anything else is written as
   * text.
   */
  private final List<Object[]> parts = new ArrayList<>();

  public void addStringPart(String name, String value) {
    parts.add(new Object[]{name, value});
  }

  public void addFilePart(String name, File file) {
    parts.add(new Object[]{name, file});
  }

  public String getContentType() {
    return "multipart/form-data; boundary=" + boundary;
  }

  public byte[] toByteArray() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (Object[] part : parts) {
      String name = (String) part[0];
      out.write(("--" + boundary + LINE_END).getBytes("UTF-8"));
      if (part[1] instanceof File) {
        File file = (File) part[1];
        // Guessed from the file name's extension, so "a.png" gives image/png; unknown names fall
        // back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        out.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + LINE_END
            + "Content-Type: " + (type == null ? "application/octet-stream" : type) + LINE_END + LINE_END).getBytes("UTF-8"));
        // The whole file is copied into memory; a read failure throws out of toByteArray after the
        // stream has been closed.
        InputStream in = new FileInputStream(file);
        try {
          byte[] buffer = new byte[8192];
          for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
          }
        } finally {
          in.close();
        }
      } else {
        out.write(("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END + LINE_END
            + (part[1] == null ? "" : part[1])).getBytes("UTF-8"));
      }
      // Ends the part's content before the next boundary line.
      out.write(LINE_END.getBytes("UTF-8"));
    }
    // The closing boundary carries the extra "--" that marks the end of the body.
    out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
    return out.toByteArray();
  }
}
