// Plain stand-in for pdfium-android (com.shockwave.pdfium.PdfiumCore), whose native renderer cannot run
// here, with only the members the PDF viewer (com.github.barteksc.pdfviewer) calls. It reads the page tree
// of the file (objects written out plainly, not packed in object streams): the page count and each page's
// MediaBox, measured at the screen's density as pdfium does. Pages are drawn blank (white); no links,
// outline or metadata are read.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)\\bendobj", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R\\b");
    private static final Pattern ROOT = Pattern.compile("/Root\\s+(\\d+)\\s+\\d+\\s+R\\b");
    private static final Pattern PAGES = Pattern.compile("/Pages\\s+(\\d+)\\s+\\d+\\s+R\\b");
    private static final Pattern KIDS = Pattern.compile("/Kids\\s*\\[([^\\]]*)\\]");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*(\\S+)\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)\\s*\\]");

    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** Reads the file whole; the descriptor is closed once read. */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            return newDocument(in.readAllBytes(), password);
        }
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        Map<String, String> objects = new HashMap<>();
        for (Matcher m = OBJECT.matcher(text); m.find(); ) {
            objects.put(m.group(1), m.group(2));
        }
        // the last trailer names the document's catalog, which names the root of the page tree
        String catalog = "";
        for (Matcher m = ROOT.matcher(text); m.find(); ) {
            catalog = objects.getOrDefault(m.group(1), "");
        }
        Matcher pages = PAGES.matcher(catalog);
        if (!pages.find()) {
            throw new IOException("file not in PDF format or corrupted");
        }
        List<float[]> sizes = new ArrayList<>();
        addPages(objects, pages.group(1), null, sizes);
        return new PdfDocument(sizes);
    }

    /** Adds the pages under the page tree node, in order; a page without a MediaBox has its parent's. */
    private static void addPages(Map<String, String> objects, String id, float[] inherited, List<float[]> sizes) throws IOException {
        String node = objects.get(id);
        if (node == null) {
            throw new IOException("file not in PDF format or corrupted");
        }
        Matcher box = MEDIA_BOX.matcher(node);
        float[] size = !box.find() ? inherited : new float[]{
                Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))};
        Matcher kids = KIDS.matcher(node);
        if (kids.find()) {
            for (Matcher ref = REF.matcher(kids.group(1)); ref.find(); ) {
                addPages(objects, ref.group(1), size, sizes);
            }
        } else if (size == null) {
            throw new IOException("page " + id + " has no MediaBox");
        } else {
            sizes.add(size);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    public Size getPageSize(PdfDocument doc, int index) {
        float[] size = doc.pageSizes.get(index);
        return new Size((int) (size[0] * dpi / 72), (int) (size[1] * dpi / 72));
    }

    /** Nothing is held per page; the index stands for the opened page. */
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /** Page space (origin bottom left, in points) to the page drawn at start with size; rotate is 0 here. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        float[] page = doc.pageSizes.get(pageIndex);
        float scaleX = sizeX / page[0];
        float scaleY = sizeY / page[1];
        return new RectF(startX + coords.left * scaleX, startY + (page[1] - coords.top) * scaleY,
                startX + coords.right * scaleX, startY + (page[1] - coords.bottom) * scaleY);
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    /** The file was read whole when the document was made: nothing is left open. */
    public void closeDocument(PdfDocument doc) {
    }
}
