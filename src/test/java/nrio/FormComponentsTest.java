/*
 * Tests form components: selection and left alignment in an MBCustomIOPanel, what a form saves in
 * mode 4 and which entries it drops, typing into an ImageLoader, and restoring a StaticList's
 * selection from its value. Each form string is VFDTest.BLANK followed by "||"-separated entries
 * holding a class, a name, "width height", "x y" and further values.
 */
package nrio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.TextField;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class FormComponentsTest {

    @Test
    public void ctrlClickAddsToTheSelectionThatAlignsToTheLastClicked() {
        // Component A is at x 10, y 10; component B is at x 200, y 80.
        MBCustomIOPanel form = new MBCustomIOPanel(null, null, VFDTest.BLANK
            + "|nrio.FreeText|1|100 30|10 10|0|A||nrio.FreeText|2|100 30|200 80|0|B", 0);
        Container page = (Container) form.tsplit.getComponent(0);
        // "1" is released with no modifier, which selects it. "2" is then released with CTRL held,
        // which adds it to the selection and makes it the last one clicked.
        for (String name : new String[] {"1", "2"})
            for (Component bp : page.getComponents())
                if (bp.getName().equals(name))
                    bp.dispatchEvent(new MouseEvent(bp, MouseEvent.MOUSE_RELEASED, 0,
                        name.equals("1") ? 0 : InputEvent.CTRL_DOWN_MASK, 2, 2, 1, false));
        form.selectedAlignLeft();
        // A takes B's x and keeps its own y, so "10 10" becomes "200 10".
        assertTrue(form.getInitString(), form.getInitString().contains("|100 30|200 10|0|A"));
    }

    /** A form in view mode saves every component, panel-based ones too. */
    @Test
    public void viewModeSavesEveryComponent() {
        String form = new MBCustomIOPanel(null, null, VFDTest.BLANK
            + "|nrio.ImageLoader|1|200 100|10 10|0|PHOTO||nrio.FreeText|2|100 30|200 80|0|B", 4).getInitString();
        // ImageLoader's entry is saved unchanged, with its size, location and PHOTO value.
        assertTrue(form, form.contains("|nrio.ImageLoader|1|200 100|10 10|0|PHOTO"));
    }

    /** Entries whose class is missing or is no form component are left out; the rest load and save. */
    @Test
    public void entriesThatMakeNoComponentAreLeftOut() {
        // nrio.Missing names no class, and java.lang.Object is not a form component.
        MBCustomIOPanel form = new MBCustomIOPanel(null, null, VFDTest.BLANK + "|nrio.Missing|1|100 30|10 10|0|A||"
            + "java.lang.Object|2|100 30|10 50|0|B||nrio.FreeText|3|100 30|200 80|0|C", 0);
        form.setMode(4);
        // Only entry 3 is saved, right after the header.
        assertTrue(form.getInitString(), form.getInitString().endsWith("|1|nrio.FreeText|3|100 30|200 80|0|C"));
    }

    /** The image name typed into an ImageLoader is its value, up to the last key. */
    @Test
    public void imageLoaderTakesTheWholeTypedName() throws Exception {
        ImageLoader il = new ImageLoader();
        il.setMode(2);
        Frame f = new Frame();
        f.add(il);
        f.setBounds(0, 0, 300, 200);
        f.setVisible(true);
        // The name field is the first child of the ImageLoader's first child.
        TextField name = (TextField) ((Container) il.getComponent(0)).getComponent(0);
        Robot r = new Robot();
        r.waitForIdle();
        name.setText("");
        name.requestFocus();
        r.waitForIdle();
        // Real key presses go to the focused field, so the frame must be visible and this test
        // needs a display.
        for (int k : new int[] {KeyEvent.VK_A, KeyEvent.VK_B}) {
            r.keyPress(k);
            r.keyRelease(k);
        }
        r.waitForIdle();
        // Lets the last key event reach the field before the frame is disposed.
        r.delay(300);
        f.dispose();
        assertEquals("ab", name.getText());
        // The value holds the whole typed name, both letters.
        assertEquals("ab", il.getValue());
    }

    @Test
    public void listValueSelectsTheSameItemsAgain() {
        // The "init" value lists the items separated by ";", so "a b" stays one item with its
        // blank.
        String[][] items = {{"1", null}, {"init", "a b;c;d"}};
        StaticList list = new StaticList();
        list.setCustomProps(items);
        // Indexes 0 and 2 are "a b" and "d".
        list.select(0);
        list.select(2);
        StaticList other = new StaticList();
        other.setCustomProps(items);
        // Feeding one list's value to a second list built from the same props selects the same
        // items.
        other.setValue(list.getValue());
        assertArrayEquals(new String[] {"a b", "d"}, other.getSelectedItems());
    }
}
