package app.stream;

import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSStream;

import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.util.Matrix;
import pdfcontent.ContentSource;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.ResourceCache;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;

// Stream-backed PDF object that exposes its content, info dictionary, fields and annotations.
public final class PdfDocumentAdapter extends PDXObject implements ContentSource {
    /**
     * Set once at construction and never reassigned here; PDResources objects built by
     * getDocumentInfo receive this same catalog.
     */
    public final ResourceCache catalog;

    public PdfDocumentAdapter(COSStream dict, ResourceCache catalog) {
        super(dict, COSName.FORM);
        this.catalog = catalog;
    }

    @Override
    public InputStream getContentStream() throws IOException {
        return getCOSObject().createInputStream();
    }

    @Override
    public PDResources getDocumentInfo() {
        // Returns null when the stream has no INFO entry. A value of another type fails this cast
        // with ClassCastException.
        COSDictionary arrayCOSObj = (COSDictionary)getCOSObject().getItem(COSName.INFO);
        if (arrayCOSObj != null) {
            return new PDResources(arrayCOSObj, this.catalog);
        }
        else {
            return null;
        }
    }

    @Override
    public PDRectangle getFormFields() {
        // Null when FIELDS is absent, so callers must check before use.
        COSArray arrayCOSObj = (COSArray)getCOSObject().getItem(COSName.FIELDS);
        if (arrayCOSObj != null) {
            return new PDRectangle(arrayCOSObj);
        }
        else {
            return null;
        }
    }

    @Override
    public Matrix getAnnotations() {
        // Unlike the other getters, a missing ANNOTS entry gives an empty Matrix, never null.
        COSArray arrayCOSObj = (COSArray)getCOSObject().getItem(COSName.ANNOTS);
        if (arrayCOSObj != null) {
            return new Matrix(arrayCOSObj);
        } else {
            return new Matrix();
        }
    }
}
