/*
 * Finds groups of near-duplicate photos by average-hashing each photo's micro thumbnail.
 * groupSimilar first stores a 64-bit fingerprint on every Photo through computeFingers.
 * computeFingers scales the thumbnail to 8x8, converts each pixel to luminance and sets one bit
 * for each pixel at or above the mean. The fingerprints are then compared by Hamming distance.
 * Photos close to a group's first photo are moved out of the input list into that group.
 */
package co.dorlevio.dorlevio_base.similarity;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;

import co.dorlevio.dorlevio_base.similarphotos.entry.Group;
import co.dorlevio.dorlevio_base.similarphotos.entry.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 判断文件相似
 */
public class PerceptualHash {
    private static final String TAG = "b";


    /**
     * A photo whose thumbnail cannot be loaded is skipped and keeps whatever fingerprint it
     * already had. Both bitmaps are recycled after hashing to free their pixel memory.
     */
    private static void computeFingers(Context context, List<Photo> photoList) {
        for (Photo photo : photoList) {
            long masterImageId = photo.getId();
            ContentResolver crThumb = context.getContentResolver();
            Bitmap bitmap = MediaStore.Images.Thumbnails.getThumbnail(crThumb, masterImageId, MediaStore.Images.Thumbnails.MICRO_KIND, null);
            if (bitmap == null) continue;
            // Separate x and y factors squash any aspect ratio to 8 by 8. For example, a 96x128
            // thumbnail is scaled by 0.0833 and 0.0625.
            float scaleWidth = 8f / bitmap.getWidth();
            float scaleHeight = 8f / bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            photo.setFinger(computeHash(scaled));
            bitmap.recycle();
            scaled.recycle();
        }
    }


    /**
     * Groups photos whose fingerprints are close.
     * Distance: 0 means identical images, a value less than 5 means same.
     *
     * @param photoList photos to compare; matched photos are removed from this list.
     * @return groups of two or more similar photos.
     */
    public static List<Group> groupSimilar(Context context, List<Photo> photoList) {
        computeFingers(context, photoList);
        List<Group> groups = new ArrayList<>();
        // i advances only past each group's first photo. Matched photos are removed, so the photos
        // after i are the ones not yet placed in a group.
        for (int i = 0; i < photoList.size(); ) {
            Photo master = photoList.get(i);
            List<Photo> photos = new ArrayList<>();
            photos.add(master);
            int next = ++i;
            // j is not incremented after a removal, because the next photo shifts into index j.
            // Example: distances 2, 7 and 3 from the first photo put photos 1 and 3 in its group
            // and leave photo 2 for a later pass.
            for (int j = next; j < photoList.size(); ) {
                Photo image = photoList.get(j);
                int distance = hammingDistance(master.getFinger(), image.getFinger());
                if (distance < 5) {
                    photos.add(image);
                    photoList.remove(image);
                } else {
                    j++;
                }
            }
            // A photo with no close match forms no group and stays in photoList.
            if (photos.size() > 1) {
                Group group = new Group();
                group.setPhotoList(photos);
                groups.add(group);
            }
        }
        return groups;
    }

    private static long computeHash(Bitmap bitmap) {
        double[][] greyscale = toGrayscaleMatrix(bitmap);
        double average = average(greyscale);
        return buildHash(greyscale, average);
    }

    private static long buildHash(double[][] mValues, double avg) {
        // Row length is read as width and row count as height. With the 8x8 matrix both are 8, and
        // bit x*8+y holds pixel (x, y).
        int width = mValues[0].length;
        int height = mValues.length;
        byte[] valsBit = new byte[width * height];
        StringBuilder stringBuilder = new StringBuilder();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (mValues[x][y] >= avg) {
                    valsBit[x * height + y] = 1;
                    stringBuilder.append("1");
                } else {
                    valsBit[x * height + y] = 0;
                    stringBuilder.append("0");
                }
            }
        }
        long hash1 = 0;
        long hash2 = 0;
        // The low 32 bits take valsBit[63] down to valsBit[32], reversed so that valsBit[63]
        // becomes bit 0.
        for (int i = 0; i < 64; i++) {
            if (i < 32) {
                hash1 = hash1 + ((long) valsBit[63 - i] << i);
            } else {
                hash2 = hash2 + (valsBit[63 - i] << (i - (31)));
            }
        }
        return (hash2 << 32) + hash1;
    }


    private static double[][] toGrayscaleMatrix(Bitmap bitmap) {
        double[][] mValues = new double[8][8];
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                // getPixel takes the column first, so mValues[x] holds column x of the scaled
                // image.
                int color = bitmap.getPixel(x, y);
                mValues[x][y] = luminance(color);
            }
        }
        return mValues;
    }

    private static double average(double[][] values) {
        int width = values[0].length;
        int height = values.length;
        // The sum is an int, so each += truncates the luminance and the division is integer
        // division. For example, a total of 8100 over 64 cells gives 126.
        int sum = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                sum += values[x][y];
            }
        }
        return sum / (width * height);
    }

    private static double luminance(int color) {
        double red = (color >> 16) & 0xFF;
        double green = (color >> 8) & 0xFF;
        double blue = color & 0xFF;
        // The weights sum to 1, so the result stays within 0 to 255, and the masks ignore alpha.
        // Pure red, 0xFFFF0000, gives 76.5.
        return 0.3 * red + 0.59 * green + 0.11 * blue;
    }

    private static int hammingDistance(long n1, long n2) {
        int distance = 0;
        long val = n1 ^ n2;
        // Each pass clears the lowest set bit, so the loop runs once per differing bit. For
        // example, 0b1011 ^ 0b0001 = 0b1010 gives a distance of 2.
        while (val != 0) {
            ++distance;
            val &= val - 1;
        }
        return distance;
    }
}
