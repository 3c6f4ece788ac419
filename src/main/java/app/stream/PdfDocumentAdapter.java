package app.stream;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.contentstream.PDContentStream;
import org.apache.pdfbox.cos.COSStream;

import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.util.Matrix;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.ResourceCache;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;

// Stream-backed form XObject that exposes its content stream, resources, bounding box and matrix.
public final class PdfDocumentAdapter extends PDXObject implements PDContentStream {
    /**
     * Set once at construction and never reassigned here; PDResources objects built by
     * getResources receive this same cache.
     */
    public final ResourceCache cache;

    public PdfDocumentAdapter(COSStream dict, ResourceCache cache) {
        super(dict, COSName.FORM);
        this.cache = cache;
    }

    @Override
    public InputStream getContents() throws IOException {
        return getCOSObject().createInputStream();
    }

    @Override
    public PDResources getResources() {
        // Returns null when the stream has no Resources entry. A value of another type fails this cast
        // with ClassCastException.
        COSDictionary resources = (COSDictionary)getCOSObject().getItem(COSName.RESOURCES);
        if (resources != null) {
            return new PDResources(resources, this.cache);
        }
        else {
            return null;
        }
    }

    @Override
    public PDRectangle getBBox() {
        // Null when BBox is absent, so callers must check before use.
        COSArray bbox = (COSArray)getCOSObject().getItem(COSName.BBOX);
        if (bbox != null) {
            return new PDRectangle(bbox);
        }
        else {
            return null;
        }
    }

    @Override
    public Matrix getMatrix() {
        // Unlike the other getters, a missing Matrix entry gives the identity Matrix, never null.
        COSArray matrix = (COSArray)getCOSObject().getItem(COSName.MATRIX);
        if (matrix != null) {
            return new Matrix(matrix);
        } else {
            return new Matrix();
        }
    }
}
