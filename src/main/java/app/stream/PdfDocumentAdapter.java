package app.stream;

import pdfobject.PdfArray;
import pdfobject.PdfDictionary;
import pdfobject.PdfName;
import pdfobject.PdfStream;

import java.io.IOException;
import java.io.InputStream;

import pdfannotation.Annotations;
import pdfcontent.ContentSource;
import pdfdocument.DocumentCatalog;
import pdfdocument.DocumentInfo;
import pdfform.FormFields;
import pdfstream.StreamObject;

// Stream-backed PDF object that exposes its content, info dictionary, fields and annotations.
public final class PdfDocumentAdapter extends StreamObject implements ContentSource {
    /**
     * Set once at construction and never reassigned here; DocumentInfo objects built by
     * getDocumentInfo receive this same catalog.
     */
    public final DocumentCatalog catalog;

    public PdfDocumentAdapter(PdfStream dict, DocumentCatalog catalog) {
        super(dict, PdfName.FORM);
        this.catalog = catalog;
    }

    @Override
    public InputStream getContentStream() throws IOException {
        return getStream().createInputStream();
    }

    @Override
    public DocumentInfo getDocumentInfo() {
        // Returns null when the stream has no INFO entry. A value of another type fails this cast
        // with ClassCastException.
        PdfDictionary arrayCOSObj = (PdfDictionary)getStream().getItem(PdfName.INFO);
        if (arrayCOSObj != null) {
            return new DocumentInfo(arrayCOSObj, this.catalog);
        }
        else {
            return null;
        }
    }

    @Override
    public FormFields getFormFields() {
        // Null when FIELDS is absent, so callers must check before use.
        PdfArray arrayCOSObj = (PdfArray)getStream().getItem(PdfName.FIELDS);
        if (arrayCOSObj != null) {
            return new FormFields(arrayCOSObj);
        }
        else {
            return null;
        }
    }

    @Override
    public Annotations getAnnotations() {
        // Unlike the other getters, a missing ANNOTS entry gives an empty Annotations, never null.
        PdfArray arrayCOSObj = (PdfArray)getStream().getItem(PdfName.ANNOTS);
        if (arrayCOSObj != null) {
            return new Annotations(arrayCOSObj);
        } else {
            return new Annotations();
        }
    }
}
