package talbenor.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GZIPTest {

    @Test
    public void compressThenUnCompressGivesTheTextBack() throws Exception {
        String text = "{\"存档\":\"勇者 Lv.99\"}";
        // The round trip must keep Chinese text. Compressing null gives null, and uncompressing an
        // empty string gives an empty string.
        assertEquals(text, GZIP.unCompress(GZIP.compress(text)));
        assertNull(GZIP.compress(null));
        assertEquals("", GZIP.unCompress(""));
    }
}
