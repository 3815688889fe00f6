// Stand-in for pdfium-android (com.shockwave.pdfium.PdfDocument): a document PdfiumCore has read, that is
// the size of each of its pages. Meta, Bookmark and Link are the types the PDF viewer names; the stand-in
// reads no metadata, outline or links (its Meta is empty, and no Bookmark or Link is made).
package com.shockwave.pdfium;

import android.graphics.RectF;

import java.util.List;

public class PdfDocument {
    /** Width and height of each page in points (1/72 inch), in page order. */
    final List<float[]> pageSizes;

    PdfDocument(List<float[]> pageSizes) {
        this.pageSizes = pageSizes;
    }

    public static class Meta {
    }

    public static class Bookmark {
    }

    public static class Link {
        private RectF bounds;
        private Integer destPageIdx;
        private String uri;

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
