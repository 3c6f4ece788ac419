/*
 * Replaces Android's PdfDocument under Robolectric: startPage hands the app a Canvas over a fresh
 * bitmap, and writeTo turns every bitmap into an image page of a PDFBox document. finishPage and
 * close do nothing. The bitmaps are kept until writeTo reads them, so pages must be drawn before
 * writeTo, and writeTo saves every page started so far.
 */
package pe.gob.selbenix.servicio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * TEST STAND-IN for Android's native PDF writer, which Robolectric lacks: each page is a bitmap
 * the app draws on, and writeTo stores the pages as images in a real PDF (PDFBox).
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
  /**
   * One bitmap per started page, in start order; the list is never cleared.
   */
  private final List<Bitmap> pages = new ArrayList<>();

  @Implementation
  protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws Exception {
    Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
    pages.add(bitmap);
    Constructor<PdfDocument.Page> page = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
    page.setAccessible(true);
    return page.newInstance(new Canvas(bitmap), info);
  }

  @Implementation
  protected void finishPage(PdfDocument.Page page) {}

  @Implementation
  protected void writeTo(OutputStream out) throws IOException {
    try (PDDocument document = new PDDocument()) {
      for (Bitmap bitmap : pages) {
        PDPage page = new PDPage(new PDRectangle(bitmap.getWidth(), bitmap.getHeight()));
        document.addPage(page);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (PDPageContentStream content = new PDPageContentStream(document, page)) {
          content.drawImage(PDImageXObject.createFromByteArray(document, png.toByteArray(), "page"), 0, 0);
        }
      }
      document.save(out);
    }
  }

  @Implementation
  protected void close() {}
}
