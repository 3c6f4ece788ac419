package pdfcontent;

import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.util.Matrix;

/** A PDF content stream with its document info, form fields and annotations. */
public interface ContentSource {
    InputStream getContentStream() throws IOException;

    PDResources getDocumentInfo();

    PDRectangle getFormFields();

    Matrix getAnnotations();
}
