/*
 * Lets one final class serve as many unrelated callbacks and helpers, chosen by an integer type
 * tag and by the object stored in payload. Each constructor sets the tag and usually the payload.
 * Each method casts payload to the kind it needs: a system chrome controller, an atomic cell of
 * data states, an ETag directory, an event scope, a billing wrapper, a channel result and so on. A
 * method called on an instance built with a different payload fails with a ClassCastException. The
 * tag also picks branches in the tag constructor, get and onMethodCall, while getInstance shares
 * one lazily built instance through a static field.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.Window;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ten callback interfaces so one object can be registered wherever any of them is
 * expected. Only the methods that match the stored payload work on a given instance.
 */
public final class MultiDelegate
        implements ValueSource,
        ConnectionResultListener,
        EventSink,
        LifecycleSubscriber,
        ChannelCallHandler,
        FailureListener,
        EnginePolicy,
        PermissionCallback,
        ResultCallback,
        LogHandler {
    /**
     * Filled lazily by getInstance with an instance whose payload stays null. It is public and not
     * final, so other code can also assign it.
     */
    public static MultiDelegate instance;
    public static final ConfigSnapshot emptyConfig = new ConfigSnapshot(0, false, false, 0, 0);
    /**
     * Fallback factory used by the tag constructor when the reflective factory lookup fails for
     * any reason.
     */
    public static final BasicMessageInfoSource defaultFactory = new BasicMessageInfoSource(1);
    /**
     * Set once by every constructor. get, onMethodCall and the tag constructor branch on it.
     */
    public final int type;
    /**
     * Set by the constructors. validateProductType is the one method here that replaces it later,
     * with a copy of the product list.
     */
    public Object payload;

    /**
     * Type 9 starts an atomic cell in the uninitialized state, for use by updateValue and
     * getCurrentValue. Every other tag builds a composite message info source whose first source
     * is BasicMessageInfoSource.DEFAULT and whose second is either the reflectively found factory
     * or defaultFactory.
     */
    public MultiDelegate(int type) {
        this.type = type;
        switch (type) {
            case 9:
                payload = new AtomicCell(UninitializedState.INSTANCE);
                break;
            default:
                MessageInfoSource factory;
                try {
                    // The factory is looked up by reflection. If the class or method is absent or
                    // the call fails, defaultFactory is used instead.
                    Class factoryClass = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");

                    // getDeclaredMethod throws NoSuchMethodException if the class has no such
                    // method, and the catch below takes that path to the fallback.
                    Method getInstance = factoryClass.getDeclaredMethod("getInstance");

                    // The method is invoked as a static method, so the receiver is null. A result
                    // that is not a MessageInfoSource throws ClassCastException, which the same
                    // catch also handles.
                    factory = (MessageInfoSource) getInstance.invoke(null);
                } catch (Exception e) {
                    factory = defaultFactory;
                }
                MessageInfoSource[] factories = new MessageInfoSource[]{BasicMessageInfoSource.DEFAULT, factory};
                CompositeMessageInfoSource composite = new CompositeMessageInfoSource();

                // The array is assigned straight into the field after the no-argument constructor,
                // so the order set above is the order the composite holds.
                composite.sources = factories;
                payload = composite;
        }
    }

    // Encodes the string as UTF-8 in chunks into the stream and returns the CRC32 of the written bytes.
    public static long writeUtf8WithCrc(FileOutputStream stream, String input) throws IOException {
        // With REPORT on both errors, bad input such as an unpaired surrogate raises an exception
        // through throwException instead of being replaced by a substitute byte sequence.
        CharsetEncoder encoder = DefaultCharsets.UTF_8.newEncoder();

        encoder = encoder.onMalformedInput(CodingErrorAction.REPORT);

        encoder = encoder.onUnmappableCharacter(CodingErrorAction.REPORT);

        CRC32 crc = new CRC32();
        // Every byte written through out also updates crc, so the checksum covers exactly the
        // bytes that reach stream. The stream is not closed here; the caller owns it.
        CheckedOutputStream out = new CheckedOutputStream(stream, crc);

        // A chunk is at most 65536 chars, and UTF-8 needs at most 3 bytes per char, or 4 per
        // surrogate pair. So 196608 bytes of a 262144-byte buffer cover a full chunk, although the
        // inner loop still handles overflow.
        char[] buffer = new char[65536];
        CharBuffer charBuffer = CharBuffer.wrap(buffer);
        ByteBuffer byteBuffer = ByteBuffer.allocate(262144);
        // offset counts leftover chars kept at the start of buffer, and length counts input chars
        // already copied.
        int offset = 0;
        int length = 0;
        boolean flush = false;

        while (true) {

            // Fills only the space after the leftovers. Example with 100000 input chars: the first
            // pass copies 65536. The second copies min(65536 - offset, 34464), which is 34464
            // unless more than 31072 chars were left over.
            int chunkSize = Math.min(buffer.length - offset, input.length() - length);
            int nextLength = length + chunkSize;
            input.getChars(length, nextLength, buffer, offset);

            // endOfInput is true only for the last chunk. A high surrogate at the end of an
            // earlier chunk therefore waits for its pair instead of being reported as malformed.
            flush = (nextLength == input.length());


            charBuffer.position(0);
            // The window spans the leftover chars plus the newly copied ones.
            charBuffer.limit(offset + chunkSize);


            boolean chunkComplete = false;


            // Overflow means the byte buffer filled up. Its bytes are written and encoding
            // resumes, until underflow shows that every char the encoder can take has been
            // consumed.
            while (!chunkComplete) {


                CoderResult result = encoder.encode(charBuffer, byteBuffer, flush);

                if (result.isError()) result.throwException();


                chunkComplete = result.isUnderflow();


                byte[] bytes = byteBuffer.array();
                int limit = byteBuffer.position();
                out.write(bytes, 0, limit);
                // Clearing resets position to 0, so the next encode call or flush call fills the
                // buffer from the start.
                byteBuffer.clear();
            }

            // With endOfInput false, the encoder can leave a trailing high surrogate unconsumed
            // until its low surrogate arrives in the next chunk.
            offset = charBuffer.remaining();


            // Keep characters the encoder did not consume for the next chunk.
            if (offset > 0) {
                // Moves the unconsumed chars to the front, where the next getChars call appends
                // after them at index offset.
                System.arraycopy(buffer, charBuffer.position(), buffer, 0, offset);
            }


            length = nextLength;


            // Empty input: chunkSize and nextLength are 0, so flush is true, the encoder sees
            // nothing, and the loop ends after one pass. The method then returns the CRC32 of zero
            // bytes, which is 0.
            if (nextLength >= input.length()) {
                break;
            }
        }


        // CharsetEncoder requires flush only after an encode call with endOfInput true, which the
        // last pass above made. Overflow here repeats the write and the flush until underflow.
        while (true) {

            CoderResult result = encoder.flush(byteBuffer);

            if (result.isError()) result.throwException();


            byte[] bytes = byteBuffer.array();
            int limit = byteBuffer.position();
            out.write(bytes, 0, limit);
            byteBuffer.clear();


            if (result.isUnderflow()) {
                // The checksum is returned only after the final encoder bytes have passed through
                // out.
                return crc.getValue();
            }
        }
    }

    /**
     * Synchronized, so threads racing on the first call still create a single instance. That
     * instance comes from the no-payload constructor, so its payload is null.
     */
    public static synchronized MultiDelegate getInstance() {
        if (instance == null) {
            instance = new MultiDelegate(0, false);
        }

        return instance;
    }

    /**
     * Modes 1 to 3 store a flag value and push it with updateSystemUi. Mode 4 enables edge-to-edge
     * on API 29 and newer. Any other mode changes nothing beyond leaving edge-to-edge.
     */
    public void setImmersiveMode(int mode) {
        SystemChromeController systemChromeController = (SystemChromeController) this.payload;
        final Activity activity = systemChromeController.activity;


        // Every mode except 4, including unknown ones, first leaves edge-to-edge and makes the
        // window fit the system windows again.
        if (mode != 4 && systemChromeController.edgeToEdgeEnabled) {
            systemChromeController.edgeToEdgeEnabled = false;
            WindowInsetsHelper.setDecorFitsSystemWindows(activity.getWindow(), true);
        }


        switch (mode) {
            case 1:
                systemChromeController.systemUiFlags = 1798;
                break;
            case 2:
                systemChromeController.systemUiFlags = 3846;
                break;
            case 3:
                systemChromeController.systemUiFlags = 5894;
                break;
            case 4:

                // Edge-to-edge mode is only applied on API 29 and newer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    systemChromeController.edgeToEdgeEnabled = true;
                    Window window = activity.getWindow();
                    // Visibility is cleared directly on the decor view. The stored systemUiFlags
                    // value is left as it was.
                    window.getDecorView().setSystemUiVisibility(0);
                    WindowInsetsHelper.setDecorFitsSystemWindows(activity.getWindow(), false);

                    // Reapplies the last stored style, if one was ever set, after the window
                    // layout has changed.
                    SystemChromeStyle style = systemChromeController.currentStyle;
                    if (style != null) {
                        systemChromeController.applyStyle(style);
                    }
                }
                // Returning here skips updateSystemUi, so the stored flags are not pushed over the
                // cleared visibility.
                return;
            default:
                return;
        }
        systemChromeController.updateSystemUi();
    }

    public void updateValue(DataState newValue) {
        // getClass() on newValue throws NullPointerException for a null argument before the cell
        // is touched.
        newValue.getClass();


        AtomicCell dataStore = (AtomicCell) this.payload;
        Object currentData;
        Object next;

        // Optimistic retry: read the cell, compute the next state, and try again if another thread
        // changed the cell in between, so a concurrent update is never overwritten unseen.
        do {

            currentData = dataStore.value();
            next = (DataState) currentData;


            // After an uninitialized state or a failed read, any new value is taken, whatever its
            // version.
            if (next instanceof ReadFailedState || Equality.areEqual(next, UninitializedState.INSTANCE)) {

                next = newValue;

            } else if (next instanceof LoadedState) {

                LoadedState loaded = (LoadedState) next;
                int currentVersion = loaded.version;


                // Only newer data replaces the cached data.
                if (newValue.version > currentVersion) {

                    // Example: a cached version of 3 with a new version of 3 keeps the cached
                    // state, and the CAS writes the same object back. A new version of 4 replaces
                    // it.
                    next = newValue;

                }


            } else if (!(next instanceof ClosedState)) {

                if (next instanceof UnexpectedState) {

                    Failures.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542");
                    return;
                }

                Unreachable.fail();
                return;
            }


            // The cell stores a marker in place of null.
            Marker tombstone = Markers.NULL_MARKER;

            if (currentData == null) {
                currentData = tombstone;
            }

            if (next == null) {
                next = tombstone;
            }
        }


        while (!dataStore.compareAndSet(currentData, next));
    }

    /**
     * Maps the index given by HapticTypes.index to a feedback constant on the decor view. Indexes
     * 5 to 7 need API 30 and do nothing on older devices. Indexes outside 0 to 7 do nothing.
     */
    public void performHaptic(int hapticType) {
        SystemChromeController systemChromeController = (SystemChromeController) this.payload;
        Activity activity = systemChromeController.activity;
        View decorView = activity.getWindow().getDecorView();


        switch (HapticTypes.index(hapticType)) {
            case 0:
                decorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                break;
            case 1:
                decorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                break;
            case 2:
                decorView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

                break;
            case 3:
                decorView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);

                break;
            case 4:
                decorView.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);

                break;
            case 5:

                // HapticFeedbackConstants.CONFIRM and REJECT exist only from API 30 on, which is
                // why this check guards them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    decorView.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
                }
                return;
            case 6:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    decorView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                }
                return;
            case 7:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    decorView.performHapticFeedback(HapticFeedbackConstants.REJECT);
                }


                break;
        }

        return;
    }

    /**
     * Returns the CRC32 of the UTF-8 bytes written. It returns null when the directory can't be
     * created, when writing or closing throws an IOException, or when the rename fails.
     */
    public Long persistEtagPayload(String eTag, String payload) throws IOException, NoSuchAlgorithmException {
        // The parameter named payload hides the field: here it is the text to store, while
        // this.payload is the directory.
        payload.getClass();


        File directory = (File) this.payload;
        // When the directory is missing, entries of its parent accepted by PayloadFileFilter are
        // deleted before the directory is created.
        if (!directory.exists()) {
            File parent = directory.getParentFile();
            if (parent != null) {
                File[] children = parent.listFiles(new PayloadFileFilter(this));
                if (children != null) {
                    for (File file : children) {

                        FileDeletion.deleteRecursively(file);

                    }
                }
            }


            // mkdirs returns false on failure, which is logged and ends the call with null.
            if (!directory.mkdirs()) {

                LogRouter.handler.logError("Failed to create ETag payload directory: " + directory, null);

                return null;
            }
        }

        File path = getEtagFile(eTag);
        // The temporary file sits in the same directory, named after the hash plus ".tmp", so
        // renameTo only moves it within one directory.
        File temporaryFile = new File(directory, path.getName() + ".tmp");

        try {

            FileOutputStream stream = new FileOutputStream(temporaryFile);

            long crcChecksum;
            try {

                // On any failure the stream is closed with the failure attached and the failure is
                // rethrown. IOExceptions are then logged by the outer catch, and other throwables
                // leave the method.
                crcChecksum = writeUtf8WithCrc(stream, payload);

            } catch (Throwable throwable) {

                Closeables.closeFinally(stream, throwable);
                throw throwable;
            }


            // Closing before the rename means all bytes are handed to the file first. A close
            // failure goes to the IOException handler.
            stream.close();

            // The payload is written to a temporary file first and then moved into place.
            boolean renameSuccess = temporaryFile.renameTo(path);
            if (renameSuccess) {
                return crcChecksum;
            }

        } catch (IOException exception) {

            LogRouter.handler.logError("Failed to persist ETag payload to disk.", exception);
        }
        return null;
    }

    @Override
    public void sendMessage(UpdateEvent event) {
        // Rejects a null event, then dispatches it on the scope wrapped with the default origin.
        event.getClass();
        EventScope scope = (EventScope) this.payload;
        scope.dispatch(EventEnvelope.wrap(event, EventOrigins.DEFAULT));
    }

    @Override
    public void onStatusChanged(ConnectionStatus state) {

        // An errorCode of 0 counts as success. Any other code goes to the failure path.
        boolean isSuccess = state.errorCode == 0;

        ServiceClient client = (ServiceClient) this.payload;
        if (isSuccess) {
            // On success, the remote service is requested with a null first argument and the
            // client's stored scopes.
            client.getRemoteService(null, client.scopes);

            return;
        }


        // With no failure adapter set, a failed connection is ignored.
        CallbackAdapter failureAdapter = client.failureAdapter;
        if (failureAdapter != null) {
            ((ConnectionFailedListener) failureAdapter.listener).onConnectionFailed(state);
        }
    }

    @Override
    public void subscribe(LifecycleSource lifecycle) {
        lifecycle.getClass();


        EventScope scope = (EventScope) this.payload;
        // Registers on the lifecycle an observer bound to the scope held in payload.
        LifecycleObservers.observe(lifecycle, new ScopedObserver(scope, 19));
    }

    @Override
    public void onIntentSenderResult(Object result) {
        ActivityResultData intentSenderResult = (ActivityResultData) result;

        FragmentHost fragmentManager = (FragmentHost) this.payload;
        // pollFirst takes the oldest pending launch, so results are matched to launches in order.
        // Each result uses up one request, even when its fragment can no longer be found.
        LaunchedFragmentInfo fragmentIntentSenderLaunchRequest = (LaunchedFragmentInfo) fragmentManager.pendingIntentSenderLaunches.pollFirst();


        if (fragmentIntentSenderLaunchRequest == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);


        } else {
            String targetFragmentWho = fragmentIntentSenderLaunchRequest.who;
            int targetRequestCode = fragmentIntentSenderLaunchRequest.requestCode;
            FragmentNode targetFragment = fragmentManager.fragmentStore.findByWho(targetFragmentWho);


            if (targetFragment == null) {

                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + targetFragmentWho);

            } else {
                // Hands the stored request code, along with the result code and data from the
                // result, to the fragment found by its who key.
                targetFragment.onActivityResult(targetRequestCode, intentSenderResult.resultCode, intentSenderResult.data);
            }

        }
    }

    /**
     * Renaming first frees the original path at once. Example: a directory named x becomes x.trash
     * followed by the current nanoTime value. The name only deletes recursively when the rename
     * fails.
     */
    public void moveToTrash() {
        File fileToMove = (File) this.payload;

        if (fileToMove.exists()) {
            File trashFile = new File(fileToMove.getParentFile(), fileToMove.getName() + ".trash" + System.nanoTime());

            boolean moved = fileToMove.renameTo(trashFile);


            if (!moved) {

                FileDeletion.deleteRecursively(fileToMove);
            }
        }
    }

    public void disconnect() {
        ((HttpURLConnection) this.payload).disconnect();
    }


    /**
     * The parent mapping is removed before the lookup, so even an unknown id loses its entry. An
     * unknown id is only logged.
     */
    public void disposeView(int viewId) {
        PlatformViewsHost controller = (PlatformViewsHost) this.payload;


        controller.viewParents.remove(viewId);


        if (controller.platformViews.get(viewId) == null) {
            Log.e("PlatformViewsController2", "Disposing unknown platform view with id: " + viewId);

        } else {

            CastFailures.raise();
        }
    }

    /**
     * Type 8 builds a new ServiceBundle on every call. All other tags return the payload itself.
     */
    @Override
    public Object get() {

        switch (this.type) {
            case 8:
                // Here payload is another MultiDelegate whose own payload is the Context.
                final Context context = (Context) ((MultiDelegate) this.payload).payload;

                final UptimeClock uptimeClock = new UptimeClock(20);
                final DateProvider dateProvider = new DateProvider(20);

                return new ServiceBundle(context, uptimeClock, dateProvider, 13);
            default:
                return this.payload;
        }
    }

    // The file name is the hex-encoded SHA-256 digest of the ETag.
    public File getEtagFile(String eTag) throws IOException, NoSuchAlgorithmException {

        File etagDirectory = (File) this.payload;

        // Hashing the UTF-8 bytes means the same ETag always maps to the same file, so a later
        // write for that ETag replaces the earlier payload.
        byte[] input = eTag.getBytes(DefaultCharsets.UTF_8);


        HashAlgorithm algorithm = HashAlgorithm.SHA256;


        byte[] digestBytes = MessageDigest.getInstance(algorithm.algorithmName()).digest(input);


        String hash = ByteArrays.joinToString(digestBytes, "", ByteFormatters.HEX, 30);


        return new File(etagDirectory, hash);
    }

    @Override
    public void logWarning(String tag, String message) {
        // The tag is ignored. A null message throws NullPointerException at getClass().
        message.getClass();

        this.logWithLevel(LogLevel.WARN, message);
    }

    /**
     * Tries the installed OpenSSL providers in the order listed. The first engine created without
     * an exception is returned.
     */
    @Override
    public Object createWithOpenSsl(String factoryAlias) {
        final ProviderEngineSource engineSource = (ProviderEngineSource) this.payload;

        List<Provider> availableProviders = new ArrayList<>();

        // Names missing from Security are skipped, so an empty list goes straight to the
        // default-provider call.
        String[] openSslProviders = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL"};

        for (String openSslProvider : openSslProviders) {
            Provider provider = Security.getProvider(openSslProvider);

            if (provider != null) {
                availableProviders.add(provider);
            }
        }

        for (Provider availableProvider : availableProviders) {

            try {
                // An exception here is swallowed so the next provider can be tried. Only an
                // exception from the final default-provider call reaches the caller.
                return engineSource.create(factoryAlias, availableProvider);
            } catch (Exception exception) {
                // The next provider is tried.
            }
        }

        // Fall back to the default provider.
        return engineSource.create(factoryAlias, null);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        ((ChannelResult) this.payload).success(isEnabled);
    }

    @Override
    public void logError(String message, Throwable throwable) {
        message.getClass();


        // A throwable is appended as ". Throwable: " plus its string form.
        String fullMessage = message;
        if (throwable != null) {

            // Example: "Failed" with new IOException("disk") becomes "Failed. Throwable:
            // java.io.IOException: disk".
            fullMessage = message + ". Throwable: " + throwable;

        }

        this.logWithLevel(LogLevel.ERROR, fullMessage);
    }

    @Override
    public void logInfo(String tag, String message) {
        // The tag is ignored, and a null message is rejected before any logging happens.
        message.getClass();

        this.logWithLevel(LogLevel.INFO, message);
    }

    /**
     * Reads text only from the first clip item, and only when format is null or PLAIN_TEXT. The
     * result is plain text, or text taken from a content URI, or null in every other case.
     */
    public CharSequence readClipboardText(ClipboardFormat format) {
        Activity activity = ((SystemChromeController) this.payload).activity;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        boolean hasClip = clipboard.hasPrimaryClip();

        try {
            if (hasClip) {
                ClipData clip = clipboard.getPrimaryClip();

                // Any other format, or a missing clip, falls through to the null return.
                if (clip != null && (format == null || format == ClipboardFormat.PLAIN_TEXT)) {
                    ClipData.Item item = clip.getItemAt(0);
                    CharSequence text = item.getText();


                    if (text != null) {
                        return text;
                    }

                    AssetFileDescriptor fileDescriptor = null;
                    Uri uri = item.getUri();
                    if (uri != null) {
                        String uriScheme = uri.getScheme();


                        if (uriScheme.equals(ContentResolver.SCHEME_CONTENT)) {
                            fileDescriptor = activity.getContentResolver().openTypedAssetFileDescriptor(uri, "text/*", null);
                            text = item.coerceToText(activity);

                            // A close failure is only logged, and the text already read is still
                            // returned.
                            if (fileDescriptor != null) {
                                try {
                                    fileDescriptor.close();
                                } catch (IOException e) {
                                    Log.w("PlatformPlugin", "Failed to close AssetFileDescriptor while trying to read text from URI.", e);
                                }
                            }

                            return text;
                        } else {

                            Log.w("PlatformPlugin", "Clipboard item contains a Uri with scheme '" + uriScheme + "'that is unhandled.");
                            return null;
                        }
                    } else {
                        Log.w("PlatformPlugin", "Clipboard item contained no textual content nor a URI to retrieve it from.");
                        return null;
                    }
                }
            }

            return null;
        } catch (FileNotFoundException e) {
            // Reached when the content provider has no text form for the URI.
            Log.w("PlatformPlugin", "Clipboard text was unable to be received from content URI.");

            return null;
        } catch (SecurityException e) {
            Log.w("PlatformPlugin", "Attempted to get clipboard data that requires additional permission(s).\nSee the exception details for which permission(s) are required, and consider adding them to your Android Manifest as described in:\nhttps://developer.android.com/guide/topics/permissions/overview", e);

            return null;
        }
    }

    @Override
    public void onMethodCall(ChannelCall call, ChannelResult result) {
        // Type 7 answers a connectivity check, type 24 forwards platform view calls, and every
        // other tag serves the restoration data channel.
        switch (this.type) {
            case 7:

                String method = call.method;

                // "check" replies with the capability list of the active network. Any other method
                // is answered as not implemented.
                if ("check".equals(method)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) ((CompositeHandler) this.payload).target;
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    ArrayList capabilities = CompositeHandler.describeCapabilities(networkCapabilities);

                    result.success(capabilities);
                } else {
                    result.notImplemented();
                }
                break;
            case 24:
                ViewControllerHolder viewController = (ViewControllerHolder) this.payload;
                MultiDelegate delegate = (MultiDelegate) viewController.delegate;
                // With no delegate set, the call gets no reply at all.
                if (delegate != null) {
                    method = call.method;

                    Object args = call.arguments;
                    switch (method) {
                        case "create":
                            Map<String, Object> createArgs = (Map) args;
                            if (createArgs.containsKey("params")) {
                                ByteBuffer.wrap((byte[]) createArgs.get("params"));
                            }


                            try {
                                // Arguments are unboxed with casts. Only IllegalStateException
                                // becomes an error reply, so a missing or wrong-typed argument
                                // throws out of the handler.
                                int viewId = (Integer) createArgs.get("id");
                                String viewType = (String) createArgs.get("viewType");
                                int direction = (Integer) createArgs.get("direction");


                                PlatformViewsHost controller = (PlatformViewsHost) delegate.payload;
                                // An unregistered view type becomes an error reply whose message
                                // is the exception's stack trace.
                                if (controller.registry.factories.get(viewType) == null) {
                                    throw new IllegalStateException("Trying to create a platform view of unregistered type: " + viewType);
                                }

                                throw new ClassCastException();
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);


                                result.error("error", stackTraceString, null);
                            }
                            break;
                        case "dispose":
                            Map<String, Object> disposeArgs = (Map) args;
                            int viewId = (Integer) disposeArgs.get("id");

                            try {
                                // An unknown id is only logged inside disposeView, so the call
                                // still replies with success.
                                delegate.disposeView(viewId);
                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);

                                result.error("error", stackTraceString, null);
                            }
                            break;
                        case "setDirection":
                            Map<String, Object> setDirectionArgs = (Map) args;
                            viewId = (Integer) setDirectionArgs.get("id");

                            int direction = (Integer) setDirectionArgs.get("direction");

                            try {
                                PlatformViewsHost controller = (PlatformViewsHost) delegate.payload;
                                if (controller.platformViews.get(viewId) != null) {
                                    throw new ClassCastException();
                                }
                                // An unknown view id is logged but still answered with
                                // success(null).
                                Log.e("PlatformViewsController2", "Setting direction to an unknown view with id: " + viewId);

                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);

                                result.error("error", stackTraceString, null);
                            }
                            break;
                        case "clearFocus":
                            // clearFocus sends the bare Integer id instead of a map.
                            viewId = (Integer) args;

                            try {
                                PlatformViewsHost controller = (PlatformViewsHost) delegate.payload;
                                if (controller.platformViews.get(viewId) != null) {
                                    throw new ClassCastException();
                                }
                                Log.e("PlatformViewsController2", "Clearing focus on an unknown view with id: " + viewId);

                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);

                                result.error("error", stackTraceString, null);
                            }
                            break;
                        case "touch":
                            List<Object> touchArgs = (List) args;

                            // Touch arguments are a positional list of 16 entries, indexes 0 to
                            // 15. They are all cast before the try, so a short or mistyped list
                            // throws instead of sending an error reply.
                            viewId = (Integer) touchArgs.get(0);
                            Number eventId = (Number) touchArgs.get(1);
                            Number downTimeMillis = (Number) touchArgs.get(2);
                            int action = (Integer) touchArgs.get(3);
                            int pointerCount = (Integer) touchArgs.get(4);
                            Object propertiesArray = touchArgs.get(5);
                            Object pointerCoords = touchArgs.get(6);
                            int metaState = (Integer) touchArgs.get(7);
                            int buttonState = (Integer) touchArgs.get(8);
                            double xPrecision = (Double) touchArgs.get(9);
                            double yPrecision = (Double) touchArgs.get(10);
                            int deviceId = (Integer) touchArgs.get(11);
                            int edgeFlags = (Integer) touchArgs.get(12);
                            int source = (Integer) touchArgs.get(13);
                            int flags = (Integer) touchArgs.get(14);
                            long motionEventId = ((Number) touchArgs.get(15)).longValue();

                            try {
                                PlatformViewsHost controller = (PlatformViewsHost) delegate.payload;
                                float density = controller.context.getResources().getDisplayMetrics().density;
                                if (controller.platformViews.get(viewId) != null) {
                                    throw new ClassCastException();
                                }
                                Log.e("PlatformViewsController2", "Sending touch to an unknown view with id: " + viewId);

                                result.success(null);
                            } catch (IllegalStateException e) {
                                String stackTraceString = Log.getStackTraceString(e);

                                result.error("error", stackTraceString, null);
                            }
                            break;
                        case "isSurfaceControlEnabled":
                            // The answer is false whenever no FlutterJNI is attached.
                            boolean isSurfaceControlEnabled = false;
                            FlutterJNI jni = ((PlatformViewsHost) delegate.payload).flutterJni;
                            if (jni != null) {
                                isSurfaceControlEnabled = jni.IsSurfaceControlEnabled();
                            }

                            result.success(isSurfaceControlEnabled);
                            break;
                        default:
                            result.notImplemented();
                    }
                }
                break;
            default:
                RestorationDataChannel restorationChannel = (RestorationDataChannel) this.payload;
                method = call.method;
                Object arguments = call.arguments;

                if (method.equals("get")) {
                    // The request flag is set even when the reply is deferred.
                    restorationChannel.frameworkHasRequestedData = true;
                    // The reply is deferred until the engine has provided the data.
                    if (restorationChannel.engineHasProvidedData || !restorationChannel.waitForData) {
                        HashMap packagedData = RestorationDataChannel.packageData((byte[]) restorationChannel.restorationData);

                        result.success(packagedData);
                    } else {
                        // Only one pending request is kept. A second deferred "get" replaces the
                        // first.
                        restorationChannel.pendingRequest = result;
                    }

                } else if (method.equals("put")) {
                    // "put" keeps the byte array from the call as the new restoration data and
                    // replies null.
                    restorationChannel.restorationData = (byte[]) arguments;
                    result.success(null);
                } else {
                    result.notImplemented();
                }
        }
    }

    @Override
    public void logVerbose(String tag, String message) {
        // Unlike the other log methods, this one does not check message for null.
        this.logWithLevel(LogLevel.VERBOSE, message);
    }

    public DataState getCurrentValue() {
        // Reads the cell once, without the retry loop used by updateValue.
        return (DataState) ((AtomicCell) this.payload).value();
    }

    @Override
    public void reportPermissionInProgress() {
        ((ChannelResult) this.payload).error("permissionRequestInProgress", "Another permission request is already in progress", null);
    }

    public void logWithLevel(LogLevel logLevel, String message) {
        EventLogger logger = (EventLogger) this.payload;

        // Locale.ROOT keeps the upper-casing the same in every locale. Example: LogLevel.WARN
        // gives "WARN".
        KeyValue logData = new KeyValue("logLevel", logLevel.name().toUpperCase(Locale.ROOT));
        KeyValue messageData = new KeyValue("message", message);

        // The logger receives a two-entry map with the keys logLevel and message.
        Map map = MapFactory.of(new KeyValue[]{logData, messageData});

        logger.log(map);
    }

    public void notifyListeners(UpdateEvent event) {
        event.getClass();


        BillingClientWrapper billingWrapper = (BillingClientWrapper) this.payload;
        // Holding the wrapper's monitor keeps other code synchronized on it from changing the
        // listeners while they are refreshed and notified. Each listener is called on this thread,
        // in iteration order.
        synchronized (billingWrapper) {
            billingWrapper.refreshListeners();
            Iterator iterator = billingWrapper.getListeners().iterator();

            while (iterator.hasNext()) {
                PurchasesListener listener = (PurchasesListener) iterator.next();

                billingWrapper.notifyListener(listener, event);
            }
        }
    }

    @Override
    public void logDebug(String tag, String message) {
        message.getClass();

        this.logWithLevel(LogLevel.DEBUG, message);
    }

    @Override
    public void onFailure(Exception exception) {
        TaskResults.setException((TaskCompletion) this.payload, exception);
    }

    public void fetchProducts(List apiProductIds) {
        ValueHolder productDetailsResponseListenerWrapper = new ValueHolder();
        FlagHolder cached = new FlagHolder();

        BillingClientWrapper billingWrapper = (BillingClientWrapper) this.payload;
        synchronized (billingWrapper) {
            // True when every request has at least one of its ids in the cache.
            boolean allCached = true;

            for (Object o : apiProductIds) {

                ProductRequest request = (ProductRequest) o;

                List productIds = request.productIds;
                // A request with no ids never sets anyCached, so it makes allCached false.
                boolean anyCached = false;

                for (Object productId : productIds) {

                    if (billingWrapper.productCache.snapshot().entries.containsKey((String) productId)) {
                        anyCached = true;
                        break;
                    }
                }

                if (!anyCached) {
                    allCached = false;
                    break;
                }

            }

            cached.value = allCached;

            BillingResultHandler onDetails = new BillingResultHandler(billingWrapper, 1);
            BillingResultHandler onError = new BillingResultHandler(billingWrapper, 0);
            // The pair holds the handler built with 1 first and the handler built with 0 second.
            productDetailsResponseListenerWrapper.value = new Pair(onDetails, onError);
        }

        RequestTask productDetailsRequestSender = new RequestTask(billingWrapper, apiProductIds, cached, productDetailsResponseListenerWrapper, 8);

        // The request is queued outside the lock and before ensureConnected is called.
        billingWrapper.executeRequest(productDetailsRequestSender);
        billingWrapper.ensureConnected(ConnectionMode.NONE);
    }

    /**
     * Rejects an empty list and a list with mixed product types, ignoring "play_pass_subs"
     * entries. Otherwise it replaces payload with a copy of the list.
     */
    public void validateProductType(ArrayList productList) {
        if (!productList.isEmpty()) {
            Set distinctProductTypes = new HashSet();

            int index = 0;

            for (int size = productList.size(); index < size; ++index) {

                ProductInfo product = (ProductInfo) productList.get(index);
                if (!"play_pass_subs".equals(product.productType)) {
                    // Example: ["subs","play_pass_subs","subs"] leaves the set {"subs"}, which
                    // passes. ["subs","inapp"] gives a size of 2, which fails. A null type also
                    // counts as a type.
                    distinctProductTypes.add(product.productType);
                }
            }

            if (distinctProductTypes.size() > 1) {

                Failures.illegalArgument("All products should be of the same product type.");

                return;
            }


            this.payload = ListCopies.copyOf(productList);

        } else {
            Failures.illegalArgument("Product list cannot be empty.");
        }
    }

    /**
     * Always leaves edge-to-edge first, then builds a flag value from the requested overlays and
     * pushes it to the window.
     */
    public void updateSystemUiFlags(ArrayList desiredModes) {
        SystemChromeController systemChromeController = (SystemChromeController) this.payload;

        if (systemChromeController.edgeToEdgeEnabled) {
            systemChromeController.edgeToEdgeEnabled = false;
            WindowInsetsHelper.setDecorFitsSystemWindows(systemChromeController.activity.getWindow(), true);
        }


        // An empty list uses 5894, the same value immersive mode 3 sets. A non-empty list starts
        // from 1798, mode 1's value, and clears bits for each overlay.
        int flags = desiredModes.isEmpty() ? 5894 : 1798;
        int i = 0;

        for (int size = desiredModes.size(); i < size; ++i) {
            // Repeated entries change nothing further, since clearing a bit twice leaves it
            // cleared.
            Object mode = desiredModes.get(i);


            // Each requested overlay clears the flags that would hide it.
            switch ((SystemUiOverlay) mode) {
                // Only the fullscreen flag, bit value 4, is cleared. Example: 1798 becomes 1794.
                case TOP_OVERLAYS:
                    flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                    break;
                case BOTTOM_OVERLAYS:
                    // The hide-navigation flags, bit values 512 and 2, are cleared. Example:
                    // 1798 becomes 1284. With both overlays requested, 1798 ends as 1280.
                    flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                    flags &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    break;
            }


        }


        // The stored flags are replaced and then pushed to the window at once.
        systemChromeController.systemUiFlags = flags;
        systemChromeController.updateSystemUi();
    }

    /**
     * General constructor: keeps both values as given, with no checks.
     */
    public MultiDelegate(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    public MultiDelegate(ServiceClient client) {
        this.type = 4;
        // Rejects a null client with a NullPointerException before storing it.
        Objects.requireNonNull(client);

        this.payload = client;
    }

    /**
     * Keeps only the entries that are JSON objects. Example: [{"a":1}, 5, null, {}] gives two
     * items. A null array gives an empty list.
     */
    public MultiDelegate(JSONArray jsonArray) {
        this.type = 26;
        ArrayList items = new ArrayList();
        int i = 0;
        if (jsonArray != null) {
            while (true) {
                if (i < jsonArray.length()) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    if (obj != null) {
                        items.add(new JsonItem(obj));
                    }

                    ++i;
                    continue;
                }
                break;
            }

        }

        this.payload = items;
    }

    public MultiDelegate(MessageBridge binaryMessenger) {
        this.type = 21;
        // The handler keeps a reference to this instance. Payload stays null for this tag.
        CompositeHandler handler = new CompositeHandler(this, 18);

        (new ChannelBinding(binaryMessenger, "flutter/mousecursor", MessageCodecs.STANDARD, null)).setHandler(handler);
    }

    /**
     * Only builds the path etag_payloads inside a folder under the cache directory. The directory
     * is created later by persistEtagPayload.
     */
    public MultiDelegate(Context context) {

        this.type = 11;

        File rootCacheDirectory = new File(context.getCacheDir(), "RevenueCat");
        File etagPayloadDirectory = new File(rootCacheDirectory, "etag_payloads");

        this.payload = etagPayloadDirectory;
    }

    public MultiDelegate(BinaryBridge binaryMessenger) {
        this.type = 19;
        // Binds a keyboard handler holding this instance to the "flutter/keyboard" channel.
        // Payload stays null for this tag.
        KeyboardChannelHandler messageHandler = new KeyboardChannelHandler(this);

        (new ChannelBinding(binaryMessenger, "flutter/keyboard", MessageCodecs.STANDARD, null)).setHandler(messageHandler);
    }

    /**
     * The boolean is ignored, and payload stays null.
     */
    public MultiDelegate(int type, boolean noPayload) {
        this.type = type;
    }
}
