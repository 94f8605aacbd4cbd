/*
 * Checks how ImageHeaderParserUtils asks a list of parsers for an image's type or orientation.
 * Parsers are tried in list order until one gives an answer other than UNKNOWN or -1, and each one
 * reads the source from its first byte. Scripted parsers count their calls, consume a few bytes
 * and remember the first one, so the tests can see both the order and the rewind. A buffer must
 * come back at its starting position.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHeaderParserUtilsTest {

    /** A PNG's signature and the start of its IHDR chunk: 1x1, 8 bits, colour type 2 (no alpha). */
    private static final byte[] PNG = {
        (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R',
        0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0
    };

    /**
     * Passed to every stream call, since the utils take an ArrayPool for their reads.
     */
    private final ArrayPool pool = new LruArrayPool();

    @Test
    public void glidesOwnParserFindsAPngFromAStreamAndFromABuffer() throws IOException {
        List<ImageHeaderParser> parsers = List.of(new DefaultImageHeaderParser());
        ByteBuffer buffer = ByteBuffer.wrap(PNG);

        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(parsers, new ByteArrayInputStream(PNG), pool));
        assertEquals(ImageType.PNG, ImageHeaderParserUtils.getType(parsers, buffer));
        // getType on a buffer leaves the caller's position where it was.
        assertEquals(0, buffer.position());
    }

    @Test
    public void theParsersAreAskedInOrderFromTheStreamsStartUntilADefiniteAnswer() throws IOException {
        Scripted unknown = new Scripted(ImageType.UNKNOWN, -1);
        Scripted jpeg = new Scripted(ImageType.JPEG, 6);
        Scripted later = new Scripted(ImageType.GIF, 3);

        // The stream has no mark support. Unknown consumes five bytes first, yet the default
        // parser still reports PNG, which needs the signature, so it saw the bytes from the start.
        assertEquals(ImageType.PNG,
                ImageHeaderParserUtils.getType(List.of(unknown, new DefaultImageHeaderParser(), later), withoutMark(), pool));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(List.of(unknown, jpeg, later), withoutMark(), pool));

        // Unknown is called once by getType and once by getOrientation, and gave no answer either
        // time.
        assertEquals(2, unknown.calls);
        assertEquals(1, jpeg.calls);
        // 0x89 is the first PNG byte, so jpeg also read from the start and not after unknown's
        // five bytes.
        assertEquals(0x89, jpeg.firstByte);
        assertEquals(0, later.calls);
    }

    @Test
    public void eachParserReadsTheBufferFromItsStart() throws IOException {
        Scripted unknown = new Scripted(ImageType.UNKNOWN, -1);
        Scripted gif = new Scripted(ImageType.GIF, 3);

        assertEquals(3, ImageHeaderParserUtils.getOrientation(List.of(unknown, gif), ByteBuffer.wrap(PNG), pool));
        assertEquals(0x89, gif.firstByte);
        // Reset so that the next assertion shows getType also rewinds the buffer for the second
        // parser.
        gif.firstByte = -1;
        assertEquals(ImageType.GIF, ImageHeaderParserUtils.getType(List.of(unknown, gif), ByteBuffer.wrap(PNG)));
        assertEquals(0x89, gif.firstByte);
    }

    @Test
    public void aNullSourceIsUnknownWithoutAskingAnyParser() throws IOException {
        Scripted parser = new Scripted(ImageType.PNG, 1);
        List<ImageHeaderParser> parsers = List.of(parser);

        // The casts pick the overload. Each null source returns -1 or UNKNOWN before any parser
        // runs.
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, (InputStream) null, pool));
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers, (ByteBuffer) null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, (InputStream) null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParserUtils.getType(parsers, null));
        assertEquals(0, parser.calls);
    }

    /** The PNG bytes in a stream without mark support, as a network stream would be. */
    private static InputStream withoutMark() {
        // Wraps the same bytes but reports markSupported as false, so the utils cannot rely on the
        // source's own mark and reset.
        return new FilterInputStream(new ByteArrayInputStream(PNG)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    /** Reads a few bytes, remembers the first, and gives a set answer. */
    private static final class Scripted implements ImageHeaderParser {
        private final ImageType type;
        private final int orientation;
        /**
         * Counts every read across type and orientation calls, since both go through read.
         */
        int calls;
        int firstByte = -1;

        Scripted(ImageType type, int orientation) {
            this.type = type;
            this.orientation = orientation;
        }

        @Override
        public ImageType getType(InputStream is) throws IOException {
            read(is);
            return type;
        }

        @Override
        public ImageType getType(ByteBuffer buffer) {
            read(buffer);
            return type;
        }

        @Override
        public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
            read(is);
            return orientation;
        }

        @Override
        public int getOrientation(ByteBuffer buffer, ArrayPool byteArrayPool) {
            read(buffer);
            return orientation;
        }

        /**
         * Consumes five bytes, one read and a skip of four, so a later parser would start past
         * them unless the utils rewind.
         */
        private void read(InputStream is) throws IOException {
            calls++;
            firstByte = is.read();
            is.skip(4);
        }

        private void read(ByteBuffer buffer) {
            calls++;
            // Masks the signed byte into 0..255, so 0x89 compares as 137, like the stream's read
            // result.
            firstByte = buffer.get() & 0xFF;
            // A second get leaves the position two past the start.
            buffer.get();
        }
    }
}
