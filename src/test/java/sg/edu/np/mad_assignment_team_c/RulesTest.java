/*
 * Checks two helpers without going through the screen: SaleInfoPage.ScoreColor's colour bands and
 * the rounding done by CalculatorPage.round.
 */
package sg.edu.np.mad_assignment_team_c;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void scoreColorBandsMeetAtTheirEdges() {
        SaleInfoPage page = new SaleInfoPage();
        // 0 gives black and 35 is still red; 36 starts the next band and 70 ends it; 71 is the
        // first green.
        assertEquals("#000000", page.ScoreColor("0"));
        assertEquals("#FF0000", page.ScoreColor("35"));
        assertEquals("#FFFFC107", page.ScoreColor("36"));
        assertEquals("#FFFFC107", page.ScoreColor("70"));
        assertEquals("#FF36C637", page.ScoreColor("71"));
    }

    @Test
    public void roundGoesHalfUpOnTheDecimalValueAndRefusesANegativePrecision() {
        // The double nearest 2.675 lies just below it, so rounding that binary value would give
        // 2.67; 2.68 shows that the decimal value is rounded half up.
        assertEquals(2.68, CalculatorPage.round(2.675, 2), 0);
        try {
            // A precision below zero must throw IllegalArgumentException; reaching the next line
            // fails the test.
            CalculatorPage.round(1.5, -1);
            throw new AssertionError("a negative precision was taken");
        } catch (IllegalArgumentException expected) {
        }
    }
}
