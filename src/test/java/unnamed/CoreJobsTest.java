/*
 * Robolectric tests that pin down what MultiDelegate does when built with different payloads and
 * ints: composing message-info sources, a versioned state cell, UTF-8 writing with a running
 * CRC32, an ETag payload cache on disk, moving files to trash, closing connections and plain
 * holders. Most checks compare against an independent reference, such as java.util.zip.CRC32 or
 * String.getBytes, rather than against fixed numbers. Tests that swap the static LogRouter.handler
 * put it back in a finally block.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Message-info sources, the data cell, UTF-8 with CRC32, the ETag cache, files and holders. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    /**
     * Gives each test a fresh empty directory that is deleted afterwards; movesAFileToTrash counts
     * the entries of its root, so that count only means something because nothing else is in it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The Robolectric application context; the ETag cache tests build their MultiDelegate from it
     * and reach the cache directory through its payload field.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void composesMessageInfoSourcesWithDefaultFactory() {
        CompositeMessageInfoSource composite = (CompositeMessageInfoSource) new MultiDelegate(0).get();
        // assertArrayEquals also checks order, so the basic DEFAULT source must come before the
        // default factory.
        assertArrayEquals(new MessageInfoSource[]{BasicMessageInfoSource.DEFAULT, MultiDelegate.defaultFactory}, composite.sources);
    }

    @Test
    public void dataCellReplacesOnlyWhatItShould() {
        MultiDelegate cell = new MultiDelegate(9);
        // Rules traced below: a load replaces a read failure, and a load replaces another load
        // only with a higher version (a second version 1 is kept out, version 2 wins). A closed
        // state is never replaced. An unexpected state makes updateValue throw.
        ReadFailedState failed = new ReadFailedState(0);
        cell.updateValue(failed);
        assertSame(failed, cell.getCurrentValue());
        LoadedState loaded = new LoadedState("a", 1);
        cell.updateValue(loaded);
        assertSame(loaded, cell.getCurrentValue());
        cell.updateValue(new LoadedState("b", 1));
        assertSame(loaded, cell.getCurrentValue());
        LoadedState newer = new LoadedState("c", 2);
        cell.updateValue(newer);
        assertSame(newer, cell.getCurrentValue());

        ClosedState closed = new ClosedState(3);
        MultiDelegate closedCell = new MultiDelegate(new AtomicCell(closed), 9);
        closedCell.updateValue(new LoadedState("d", 4));
        assertSame(closed, closedCell.getCurrentValue());

        UnexpectedState unexpected = new UnexpectedState(0);
        MultiDelegate brokenCell = new MultiDelegate(new AtomicCell(unexpected), 9);
        assertThrows(IllegalStateException.class, () -> brokenCell.updateValue(new LoadedState("e", 5)));
        // The failed update must leave the cell untouched, so the throw comes before any write.
        assertSame(unexpected, brokenCell.getCurrentValue());
    }

    /**
     * Writes text through writeUtf8WithCrc into a new file. It checks that the bytes equal
     * String.getBytes in UTF-8 and that the returned value equals a fresh CRC32 over those bytes.
     * It returns the CRC so a caller can also test a specific value.
     */
    private long writeAndCheck(String text) throws Exception {
        File file = folder.newFile();
        long crc;
        try (FileOutputStream stream = new FileOutputStream(file)) {
            crc = MultiDelegate.writeUtf8WithCrc(stream, text);
        }
        byte[] expected = text.getBytes(StandardCharsets.UTF_8);
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
        CRC32 reference = new CRC32();
        reference.update(expected);
        assertEquals(reference.getValue(), crc);
        return crc;
    }

    @Test
    public void writesUtf8WithItsCrc() throws Exception {
        writeAndCheck("héllo € 😀");
        // CRC32 over no bytes is 0, so an empty string must write an empty file and return 0.
        assertEquals(0, writeAndCheck(""));
        // A surrogate pair straddles the end of the first 65,536-char chunk.
        writeAndCheck("x".repeat(65535) + "😀".repeat(40000) + "ü");
        // A lone high surrogate is malformed, and the write must report it as
        // CharacterCodingException rather than put in a replacement byte as String.getBytes would,
        // so writeAndCheck never reaches its comparison.
        assertThrows(CharacterCodingException.class, () -> writeAndCheck("a\uD800b"));
    }

    @Test
    public void getInstanceGivesOneInstance() {
        // Two calls must give the very same object, not equal copies.
        assertSame(MultiDelegate.getInstance(), MultiDelegate.getInstance());
    }

    @Test
    public void etagFileIsNamedByTheHexSha256() throws Exception {
        File file = new MultiDelegate(context).getEtagFile("abc");
        // The name is the 64 lowercase hex digits of the tag's SHA-256, with no prefix or
        // extension, so a tag holding quotes or slashes still gives a valid file name.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", file.getName());
    }

    @Test
    public void persistsEtagPayloadAfterClearingLeftOvers() throws Exception {
        MultiDelegate cache = new MultiDelegate(context);
        File directory = (File) cache.payload;
        // A sibling directory named after the cache directory plus ".trash1", with a file inside,
        // must be removed along with its contents by persistEtagPayload.
        File leftOver = new File(directory.getParentFile(), directory.getName() + ".trash1");
        assertTrue(leftOver.mkdirs());
        assertTrue(new File(leftOver, "old").createNewFile());

        // The payload holds "ü" so its two-byte UTF-8 form is checked, and the returned Long must
        // equal CRC32 over the bytes on disk.
        Long crc = cache.persistEtagPayload("tag", "{\"ü\":1}");

        assertFalse(leftOver.exists());
        byte[] written = Files.readAllBytes(cache.getEtagFile("tag").toPath());
        assertArrayEquals("{\"ü\":1}".getBytes(StandardCharsets.UTF_8), written);
        CRC32 reference = new CRC32();
        reference.update(written);
        assertEquals(Long.valueOf(reference.getValue()), crc);
        // Only the one ETag file may be left in the cache directory.
        assertEquals(1, directory.list().length);
    }

    @Test
    public void failureToMakeTheFolderIsLoggedAndGivesNull() throws Exception {
        MultiDelegate cache = new MultiDelegate(context);
        // A plain file where the cache directory's parent should be makes creating the directory
        // fail.
        assertTrue(((File) cache.payload).getParentFile().createNewFile());
        List<Map> logged = new ArrayList<>();
        // LogRouter.handler is static and shared by every test, so it is replaced here and always
        // restored in finally, even if the assertion throws.
        LogHandler previous = LogRouter.handler;
        LogRouter.handler = new MultiDelegate((EventLogger) logged::add, 20);
        try {
            assertNull(cache.persistEtagPayload("tag", "data"));
        } finally {
            LogRouter.handler = previous;
        }
        assertEquals(1, logged.size());
        // The failure must be logged exactly once, at ERROR, and persistEtagPayload must return
        // null rather than throw.
        assertEquals("ERROR", logged.get(0).get("logLevel"));
    }

    @Test
    public void movesAFileToTrash() throws Exception {
        File file = folder.newFile("payload");
        // After the move the original path is gone and the root holds one entry: the old name
        // followed by ".trash" and more.
        new MultiDelegate(file, 12).moveToTrash();
        assertFalse(file.exists());
        String[] names = folder.getRoot().list();
        assertEquals(1, names.length);
        assertTrue(names[0].startsWith("payload.trash"));

        // Moving a path that no longer exists must add nothing, so the count stays at 1.
        new MultiDelegate(file, 12).moveToTrash();
        assertEquals(1, folder.getRoot().list().length);
    }

    @Test
    public void disconnectEndsTheConnection() throws Exception {
        // Port 0 asks the system for any free port, bound to loopback only, with a backlog of one.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.getLocalPort() + "/").openConnection();
            connection.connect();
            try (Socket accepted = server.accept()) {
                // Without a timeout, a read on a connection that disconnect left open would block
                // forever; with it the test fails after five seconds instead.
                accepted.setSoTimeout(5000);
                new MultiDelegate(connection, 13).disconnect();
                InputStream in = accepted.getInputStream();
                // -1 means end of stream: the client side must be closed, and no request bytes may
                // arrive before the close.
                assertEquals(-1, in.read());
            }
        }
    }

    @Test
    public void serviceBundleIsBuiltAnewOverTheNestedContext() {
        // The inner MultiDelegate wraps the context, and the outer one, built with 8, must reach
        // that same context through it.
        MultiDelegate bundles = new MultiDelegate(new MultiDelegate(context, 0), 8);
        ServiceBundle first = (ServiceBundle) bundles.get();
        assertSame(context, first.context);
        // Each get builds a new bundle, so two calls never give the same object.
        assertNotSame(first, bundles.get());
    }

    @Test
    public void payloadHolderGivesItsPayload() {
        Object payload = new Object();
        assertSame(payload, new MultiDelegate(payload, 31).get());
    }

    @Test
    public void keepsOnlyTheJsonObjects() throws Exception {
        // Of the four items only the two JSON objects are kept, in order, each as a JsonItem; the
        // number and the string are dropped.
        List items = (List) new MultiDelegate(new JSONArray("[{\"a\":1},2,\"x\",{\"b\":2}]")).payload;
        assertEquals(2, items.size());
        assertEquals(1, ((JsonItem) items.get(0)).json.getInt("a"));
        // A null array gives an empty list, not null.
        assertTrue(((List) new MultiDelegate((JSONArray) null).payload).isEmpty());
    }
}
