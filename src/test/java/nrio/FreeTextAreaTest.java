/*
 * Checks that FreeTextArea shows the "#^" mark in a stored value as a line break and stores it
 * back as "#^", and that text-change handling cuts the text to the 5 characters given by
 * setFieldInfo.
 */
package nrio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FreeTextAreaTest {

    @Test
    public void lineBreaksAreStoredAsMarksAndTextIsCappedAtFieldLength() {
        FreeTextArea area = new FreeTextArea();
        area.setFieldInfo(new String[] {"5", "NOTES"});
        area.setValue("a#^b");
        assertEquals("a\nb", area.getText());
        assertEquals("a#^b", area.getValue());
        assertEquals("NOTES", area.getFieldName());

        area.setText("abcdefgh");
        area.textValueChanged(null);
        assertEquals("abcde", area.getText());
    }
}
