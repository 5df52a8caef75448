/*
 * Clicks the two buttons of Start_Act and checks which activity each one opens: the start button
 * opens Main_Class and the my-work button opens Mywork_List.
 */
package dm.doc.maheshbabu.selfi.activity_pkgs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import dm.doc.maheshbabu.selfi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start_ActTest {

    @Test
    public void startOpensTheEditorAndMyWorkOpensTheSavedPictures() {
        Start_Act start = Robolectric.buildActivity(Start_Act.class).setup().get();
        start.findViewById(R.id.startButton).performClick();
        // getNextStartedActivity takes and removes the oldest started intent. The second check
        // therefore sees only the intent from the second click.
        assertEquals(Main_Class.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.findViewById(R.id.myWorkButton).performClick();
        assertEquals(Mywork_List.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
