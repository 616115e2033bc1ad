package nrio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class FormComponentsTest {

    @Test
    public void ctrlClickAddsToTheSelectionThatAlignsToTheLastClicked() {
        MBCustomIOPanel form = new MBCustomIOPanel(null, null, VFDTest.BLANK
            + "|nrio.FreeText|1|100 30|10 10|0|A||nrio.FreeText|2|100 30|200 80|0|B", 0);
        Container page = (Container) form.tsplit.getComponent(0);
        for (String name : new String[] {"1", "2"})
            for (Component bp : page.getComponents())
                if (bp.getName().equals(name))
                    bp.dispatchEvent(new MouseEvent(bp, MouseEvent.MOUSE_RELEASED, 0,
                        name.equals("1") ? 0 : InputEvent.CTRL_DOWN_MASK, 2, 2, 1, false));
        form.selectedAlignLeft();
        assertTrue(form.getInitString(), form.getInitString().contains("|100 30|200 10|0|A"));
    }

    @Test
    public void listValueSelectsTheSameItemsAgain() {
        String[][] items = {{"1", null}, {"init", "a b;c;d"}};
        StaticList list = new StaticList();
        list.setCustomProps(items);
        list.select(0);
        list.select(2);
        StaticList other = new StaticList();
        other.setCustomProps(items);
        other.setValue(list.getValue());
        assertArrayEquals(new String[] {"a b", "d"}, other.getSelectedItems());
    }
}
