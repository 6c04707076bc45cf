package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.ValueHolder;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.file.FileFormat;
import fr.pcsoft.wdjava.file.FormatDetectingInputStream;
import fr.pcsoft.wdjava.file.PathUtils;
import fr.pcsoft.wdjava.file.ResourceException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utility class for stream processing.
 */
public final class StreamUtils {

    /**
     * Opens a stream from a source object.
     * If the source is a File, it opens a FileInputStream.
     * If the source is another object (usually a String path),
     * it tries to resolve it as a resource or an absolute file path.
     * If a FileFormat holder is provided, it will be populated with the detected format.
     *
     * @param source The source object to open the stream from (File or String path).
     * @param formatHolder An optional holder for the detected file format.
     * @return An InputStream, or null if the source could not be resolved.
     * @throws ResourceException if the file does not exist, is too large, or cannot be read.
     */
    public static final InputStream openStream(Object source, ValueHolder<FileFormat> formatHolder) throws ResourceException {
        try {
            InputStream in = null;
            String path = null;
            try {
                File file = null;
                if (source instanceof File) {
                    file = (File) source;
                    path = file.getPath();
                } else {
                    path = source.toString();
                    in = ResourceLoader.openRegisteredResource(path);
                    if (in == null) {
                        file = PathUtils.toAbsoluteFile(path);
                    }
                }
                if (file != null) {
                    if (!file.exists()) {
                        throw new ResourceException(Messages.getFormattedMessage(messages[1], file.toString()),
                                Messages.getFormattedMessage(messages[2], new String[0]));
                    }

                    long len = file.length();
                    if (len > Integer.MAX_VALUE) {
                        throw new ResourceException(messages[0]);
                    }
                    if (len <= 0) {
                        len = 1;
                    }
                    int buffSize = len <= 8192 ? (int) len : 8192;
                    in = new BufferedInputStream(new FileInputStream(file), buffSize);
                }

                if (formatHolder != null) {
                    in = new FormatDetectingInputStream(in);
                    ((FormatDetectingInputStream) in).detectFormat();
                    formatHolder.values[0] = ((FormatDetectingInputStream) in).format;
                }
            } catch (IOException e) {
                closeQuietly(in);
                throw new ResourceException(Messages.getFormattedMessage(messages[3], path), e.getMessage());
            }

            return in;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static final String[] messages = {decodeChars(stringToChars("")),
            decodeChars(stringToChars("")),
            decodeChars(stringToChars("")),
            decodeChars(stringToChars("")),
            decodeChars(stringToChars(""))};

    private static String decodeChars(char[] encoded) {
        char[] ct = encoded;
        int i = 0;
        for (int length = encoded.length; i < length; i++) {
            char c = ct[i];
            int mask = 0;
            switch (i % 5) {
                case 0:
                    mask = 11;
                    break;
                case 1:
                    mask = 69;
                    break;
                case 2:
                    mask = 68;
                    break;
                case 3:
                    mask = 73;
                    break;
                default:
                    mask = 106;
                    break;
            }

            ct[i] = (char) (c ^ mask);
        }

        return (new String(ct)).intern();
    }

    private static char[] stringToChars(String str) {
        char[] c = str.toCharArray();
        if (c.length == 1)
            c[0] = (char) (c[0] ^ 106);

        return c;
    }

    /**
     * Safely closes an InputStream or other Closeable resource.
     * Exceptions during close are logged, not thrown.
     *
     * @param c The resource to close (can be null).
     */
    public static final void closeQuietly(Closeable c) {
        if (c != null)
            try {
                c.close();
            } catch (IOException e) {
                DebugLog.logError(messages[4], e);
            }
    }

    /**
     * Copies data from an InputStream to a target File.
     * Closes both the input stream and the output stream after completion.
     *
     * @param input The source input stream.
     * @param file The destination file.
     * @throws IOException If an I/O error occurs.
     */
    public static final void copyToFile(InputStream input, File file) {
        try {
            BufferedOutputStream out = null;
            try {
                out = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buffer = new byte[4092];
                int count;
                while ((count = input.read(buffer)) >= 0)
                    out.write(buffer, 0, count);

                out.flush();
            } finally {
                closeQuietly(input);
                closeQuietly(out);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Reads all bytes from an InputStream.
     * Closes the input stream after reading.
     *
     * @param in The input stream to read from.
     * @return A byte array containing all data from the stream.
     * @throws IOException If an I/O error occurs.
     */
    public static final byte[] readAllBytes(InputStream in) throws IOException {
        try {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(in.available());
                byte[] buffer = new byte[4092];
                int count;
                while ((count = in.read(buffer)) >= 0)
                    bos.write(buffer, 0, count);

                return bos.toByteArray();
            } finally {
                closeQuietly(in);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any exception, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
