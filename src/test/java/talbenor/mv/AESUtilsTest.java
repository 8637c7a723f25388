package talbenor.mv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AESUtilsTest {

    @Test
    public void encryptThenDecryptGivesTheTextBack() throws Exception {
        String encrypted = AESUtils.Encrypt("存档 save", "", null);
        // The encrypted form must differ from the input.
        assertNotEquals("存档 save", encrypted);
        assertEquals("存档 save", AESUtils.Decrypt(encrypted, null, ""));

        String otherKey = "0123456789abcdef";
        // Text encrypted with a key comes back with the same key. With both key arguments null,
        // Decrypt gives null rather than throwing.
        encrypted = AESUtils.Encrypt("存档 save", otherKey, null);
        assertEquals("存档 save", AESUtils.Decrypt(encrypted, otherKey, null));
        assertNull(AESUtils.Decrypt(encrypted, null, null));
    }
}
