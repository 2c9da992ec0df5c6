/*
 * Static helpers for a MIDP game. It loads nested number and string tables from binary resources
 * that use length-prefixed DataInputStream records, and rebuilds full PNG files from a compact
 * resource layout, recomputing each chunk's CRC. It also converts between numbers and bytes,
 * searches arrays, makes random numbers, and offers small drawing and rectangle-overlap helpers.
 * The loaders swallow every exception and hand back null or a partly filled array, so callers must
 * check the result. Shared static state is limited to the lazily built crc_table, the tempData1
 * offset table rewritten by each PNG rebuild, and two separate Random instances.
 */
package game;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Every member except getCoords is static, so callers use Tool without creating an instance.
 */
public class Tool  implements GameCons{
	public static byte[] modulus = new byte[]{0,1,-1};
	/**
	 * Indexes 0, 1 and 2 give the small, medium and large plain system fonts.
	 */
	public static Font[] fonts = new Font[]{Font.getFont(Font.
			FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
				Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
				Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE)};
	private static Random random = new Random();
	/**
	 * Maps a compact transform index 0..7 to the Sprite constant; drawRegionImage looks its
	 * manipulation argument up here, so that argument must stay in 0..7.
	 */
	public final static int[] transforms = new int[]{ 
			   0/**不旋转*/,
			   Sprite.TRANS_ROT90/**旋转90度*/, 
			   Sprite.TRANS_ROT180/**旋转180度*/, 
			   Sprite.TRANS_ROT270/**旋转270度*/, 
			   Sprite.TRANS_MIRROR/**水平翻转*/,
			   Sprite.TRANS_MIRROR_ROT270/**增加旋转270度和水平翻转的效果*/,
			   Sprite.TRANS_MIRROR_ROT180/**水平翻转并且旋转180度*/,
			   Sprite.TRANS_MIRROR_ROT90/**水平翻转并且旋转90度*/
	};
	public static void print(Object obj){
	}
	/**
	 * Toggles bit value 4 of a transform index (0↔4, 1↔5, 2↔6, 3↔7), pairing each entry of
	 * transforms with the entry four places away.
	 */
	public static int[] leftTrans = new int[]{
		   4/**不旋转*/,
		   5/**旋转90度*/, 
		   6/**旋转180度*/, 
		   7/**旋转270度*/, 
		   0/**水平翻转*/,
		   1/**增加旋转270度和水平翻转的效果*/,
		   2/**水平翻转并且旋转180度*/,
		   3/**水平翻转并且旋转90度*/
	}; 
	/**
	 * Identity mapping except that indexes 5 and 7 are swapped.
	 */
	public static int[] tempTrans = new int[]{
		   0/**不旋转*/,
		   1/**旋转90度*/, 
		   2/**旋转180度*/, 
		   3/**旋转270度*/, 
		   4/**水平翻转*/,
		   7/**增加旋转270度和水平翻转的效果*/,
		   6/**水平翻转并且旋转180度*/,
		   5/**水平翻转并且旋转90度*/
	};
	public static void println(Object obj ){
	}
	public void getCoords(int x, int y, int width, int height, int[] coords) {
		// Fills coords, which needs at least 8 slots, with four x,y corners of a width×height box
		// whose second edge lies at lower y; for x=0, y=10, w=4, h=3 it gives (0,10), (3,10),
		// (3,8), (0,8).
		coords[0] = x;
		coords[1] = y;
		
		coords[2] = x + width - 1;
		coords[3] = y;
		
		coords[4] = x + width - 1;
		coords[5] = y - height + 1;
		
		coords[6] = x;
		coords[7] = y - height + 1;
	}
	public static void setCommanState(byte []c,int state){
		// Keeps a two-slot history: the old current state moves to c[1] and the new one goes to
		// c[0]; for c={2,1} and state 5, c becomes {5,2}.
		c[1] = c[0]; c[0] = (byte)state;
	}
	public static void setCommanState(int []c,int state){
		c[1] = c[0]; c[0] = state;
	}
	
	// 整数平方根
	public static int sqrt(long i) {
		// Bit-by-bit integer square root that tries each power of four from 2^20 down and returns
		// the floor; it is exact for inputs below 4194304. Example: for i=10 nothing fits until
		// k=4 (i=6, j=4); at k=1, l=5 fits, so i=1 and j=3.
		int j = 0;
		for (int k = 1 << 20; k != 0; k >>= 2) {
			int l = j + k;
			j >>= 1;
			if (l <= i) {
				i -= l;
				j += k;
			}
		}
		return j;
	}
	public static String getFreeMem() {
			// Runs the collector first so the reading is not inflated by garbage; the shift by 10
			// turns bytes into whole kilobytes, rounding down.
			System.gc();
			return "FreeMem : " + (Runtime.getRuntime().freeMemory() >> 10)
					+ "k";
	}
	public static String getTotalMem() {
		System.gc();
		return "TotaMem : " + (Runtime.getRuntime().totalMemory() >> 10)
				+ "k";
}
	public static String getUsedMem() {
		System.gc();
		return "UsedMem : " + ((Runtime.getRuntime().totalMemory() - Runtime
				.getRuntime().freeMemory()) >> 10)
				+ "k";
}
	
    public static int get2x(int x) {
        return x * x;
    }

	public static int getnx(int x, int n){
		// Computes x to the power n by repeated multiplication; n of zero or less gives 1, and
		// overflow wraps silently.
		int num=1;
		for(int i=0;i<n;i++){
			num *=x;
		}
		return num;
	}
	public static void filterString(String[] s){
				// Deletes each "%%" marker together with the 8 characters after it (10 in all),
				// repeating until none is left; "ab%%12345678cd" becomes "abcd". Fewer than 10
				// characters from the marker to the end makes substring throw.
				int index=-1;
				int off=10;
				String tem="";
				for(int i=0;i<s.length;i++){	
					index=s[i].indexOf("%%");
					while(index>=0){
						
							if(index==0){
						s[i] = s[i].substring(index+off,s[i].length());
							
							}else{
								tem = s[i].substring(0, index);
							s[i] = tem + s[i].substring(index+off,s[i].length());
							}
					index=s[i].indexOf("%%");
					
				}
			    
			}
		
	}
    public static void drawRound(int Ox,int Oy,int r,int color,Graphics g){
        g.setColor(color);
        // With the arc size equal to the box size the rounded rectangle becomes a circle centred
        // on (Ox, Oy).
        g.drawRoundRect(Ox-r,Oy-r,r+r,r+r,r+r,r+r);
    }


	
	public static  int page_nums = 0;
	public static int str_index = -1;
    public static  int lines_per_page;
    
    public static int lines = 0;
    	
                
	public static byte[] getBytes(long num, int len) {        
	  // Writes the low len bytes of num in big-endian order, dropping the higher bytes;
	  // getBytes(258, 2) gives {1, 2}.
	  byte[] rtn = new byte[len];
	  int i = len - 1;
	  for (int j = 0; i >= 0; j++,i--) {            
	    rtn[j] =  (byte)((num >> (i << 3)) & 0xFF);
	  }
	  return rtn;
	}
	
	
	
	public static long _getNum(byte[] b) {
        long rtn = 0;
        if (b == null){
            // A null array yields this marker value rather than an exception.
            return -2147483647;
        }
        int len = b.length;
        // Reads big-endian. Lengths 1, 2 and 4 are sign-extended through the byte, short and int
        // arithmetic, and only length 8 fills a full long; any other length returns 0. Example:
        // {0x01, 0x02} gives 258.
        for (int i = len - 1, j = 0; i >= 0; i--, j++) {
            switch (len) {
                case 1:
                    rtn += (byte) (((b[j] & 0xff)) << (i << 3));
                    break;
                case 2:
                    rtn += (short) (((b[j] & 0xff)) << (i << 3));
                    break;
                case 4:
                    rtn += ((b[j] & 0xff)) << (i << 3);
                    break;
                case 8:
                    rtn += ((long)(b[j] & 0xff)) << (i << 3);
                    break;
            }
        }

        return rtn;
    }
	/**
	 * Unlike _getNum, this reads the bytes little-endian: b[0] is the lowest byte.
	 */
	protected static long getNum(byte []b){
		// Example: {0x02, 0x01} gives 258. As in _getNum, lengths 1, 2 and 4 come out signed and
		// other lengths give 0.
		long rtn=0;
		int len = b.length;
		for (int i=0;i<len;i++){
			switch(len){
				case 1:
					rtn += (byte)(((b[i]&0xff)) << (i << 3)); break;
				case 2:
					rtn += (short)(((b[i]&0xff)) << (i << 3)); break;
				case 4:
					rtn += (((b[i]&0xff)) << (i << 3)); break;
				case 8:
					rtn += (((long)(b[i]&0xff)) << (i << 3)); break;
			}
		}
		return rtn;
	}
	public static byte[][][] getByte3DArray(String fileName) {
		InputStream is;
		// Resource layout: a big-endian short count, then for each entry its own short count,
		// nested down to the raw bytes of the innermost arrays.
		byte[][][] rtn = null;
		int t = 0;
		try {
			is = "".getClass().getResourceAsStream(fileName);
			DataInputStream dis = new DataInputStream(is);
			t = dis.readShort();
			if (t > 0) {
				rtn = new byte[t][][];
			}
			// If the top-level count is zero or less, rtn stays null and the method ends up
			// returning null, because every exception is caught.
			for (int i = 0; i < rtn.length; i++) {
				t = dis.readShort();
				rtn[i] = new byte[t][];
				for (int j = 0; j < rtn[i].length; j++) {
					t = dis.readShort();
					rtn[i][j] = new byte[t];
					for (int k = 0; k < t; k++) {
						rtn[i][j][k] = dis.readByte();
					}
				}
			}
			is.close();
			is = null;
		} catch (Exception e) {
		}
		return rtn;
	}
	public static byte[][][][] getByte4DArray(String fileName) {
		// Same layout as getByte3DArray with one more nested level of short counts.
		InputStream is = null;
		byte[][][][] rtn = null;
		int t = 0;
		try {
			is = "".getClass().getResourceAsStream(fileName);
			DataInputStream dis = new DataInputStream(is);
			t = dis.readShort();
			if (t > 0) {
				rtn = new byte[t][][][];
			}
			for (int i = 0; i < rtn.length; i++) {
				t = dis.readShort();
				rtn[i] = new byte[t][][];
				for (int m = 0; m < rtn[i].length; m++) {
					t = dis.readShort();
					rtn[i][m] = new byte[t][];
					for (int j = 0; j < rtn[i][m].length; j++) {
						t = dis.readShort();
						rtn[i][m][j] = new byte[t];
						for (int k = 0; k < t; k++) {
							rtn[i][m][j][k] = dis.readByte();
						}
					}
				}
			}
			is.close();
			is = null;
		} catch (Exception e) {
		}
		return rtn;
	}
	
	public static short[][][] getShort3DArray(InputStream is) {
		short[][][] rtn = null;
		int t = 0;
		try {
			// The stream is never closed here, so the caller keeps ownership of it; innermost
			// values are big-endian shorts.
			if(is==null){

				return rtn;		
			}
			DataInputStream dis = new DataInputStream(is);
			t = dis.readShort();
			// A zero count yields an empty array rather than null.
			if (t >= 0) {
				rtn = new short[t][][];
			}
			for (int i = 0; i < rtn.length; i++) {
				t = dis.readShort();
				rtn[i] = new short[t][];
				for (int j = 0; j < rtn[i].length; j++) {
					t = dis.readShort();
					rtn[i][j] = new short[t];
					for (int k = 0; k < t; k++) {
						rtn[i][j][k] = dis.readShort();
					}
				}
			}
			
		} catch (Exception e) {
		}
		return rtn;
	}
	public static short[][][][] getShort4DArray(InputStream is) {
		short[][][][] rtn = null;
		int t = 0;
		try {
			if(is==null){

				return rtn;		
			}
			DataInputStream dis = new DataInputStream(is);
			t = dis.readShort();
			if (t >= 0) {
				rtn = new short[t][][][];
			}
			for (int i = 0; i < rtn.length; i++) {
				t = dis.readShort();
				rtn[i] = new short[t][][];
				for (int m = 0; m < rtn[i].length; m++) {
					t = dis.readShort();
					rtn[i][m] = new short[t][];
					for (int j = 0; j < rtn[i][m].length; j++) {
						t = dis.readShort();
						rtn[i][m][j] = new short[t];
						for (int k = 0; k < t; k++) {
							rtn[i][m][j][k] = dis.readShort();
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return rtn;
	}
	
	public static int[][][] getInt3DArray(InputStream is) {
		int[][][] rtn = null;
		int t = 0;
		try {
		
			// Closes the stream it is given, and a null stream ends in a caught exception and a
			// null result.
			DataInputStream dis = new DataInputStream(is);
			t = dis.readShort();
			if (t >= 0) {
				rtn = new int[t][][];
			}
			for (int i = 0; i < rtn.length; i++) {
				t = dis.readShort();
				rtn[i] = new int[t][];
				for (int j = 0; j < rtn[i].length; j++) {
					t = dis.readShort();
					rtn[i][j] = new int[t];
					for (int k = 0; k < t; k++) {
						rtn[i][j][k] = dis.readInt();
					}
				}
			}
			is.close();
			is = null;
		} catch (Exception e) {
		}
		return rtn;
	}
	public static byte[] getByteArray(InputStream is) {
		byte[] rtn = null;
		int t = 0;
		// Layout: a short length, then that many bytes; closing dis also closes is. A length of
		// zero or less returns null.
		if(is==null)
			return rtn;
		DataInputStream dis = new DataInputStream(is);
		try {
			t = dis.readShort();
			if (t > 0) {
				rtn = new byte[t];
			}
			for (int i = 0; i < rtn.length; i++) {
				rtn[i] = dis.readByte();
			}
			dis.close();
			dis = null;
		} catch (Exception e) {
		}
		return rtn;
	}
	
	/**
	 * Loads by resource name: a short row count, then per row a short length and that many bytes.
	 */
	public static byte[][] getByte2DArray(String fileName) {
		InputStream is = null;
		byte[][] rtn = null;
		int t = 0;
		try {
			is = "".getClass().getResourceAsStream(fileName);
			DataInputStream dis = new DataInputStream(is);
			t = dis.readShort();
			if (t >= 0) {
				rtn = new byte[t][];
			}
			for (int i = 0; i < rtn.length; i++) {
				t = dis.readShort();
				rtn[i] = new byte[t];
				for (int j = 0; j < rtn[i].length; j++) {
					rtn[i][j] = dis.readByte();
				}
			}
			is.close();
			is = null;
		} catch (Exception e) {
		}
		return rtn;
	}
	public static int[] getIntArray(InputStream is) {
		int[] rtn = null;
		int t = 0;
		// Layout: a short count followed by that many big-endian ints; a count of zero or less
		// returns null.
		if(is==null)
			return rtn;
		DataInputStream dis = new DataInputStream(is);
		try {
			t = dis.readShort();
			if (t > 0) {
				rtn = new int[t];
			}
			for (int i = 0; i < rtn.length; i++) {
				rtn[i] = dis.readInt();
			}
			dis.close();
			dis = null;
		} catch (Exception e) {
		}
		return rtn;
	} 
	 public static InputStream getInputStream(String fileName){
			// Returns null when the resource is absent, which the stream-based loaders above check
			// for.
			InputStream is = null;
			try{
				is = "".getClass().getResourceAsStream(fileName);
			}
			catch(Exception e){
				
			}
			return is;
		}
	public static short[][] getShort2DArray_new(InputStream is) {
		short[][] rtn = null;
		int t = 0;
		try {
			if(is==null){

				return rtn;		
			}
			DataInputStream dis = new DataInputStream(is);
			t = dis.readShort();
			// Unlike getShort2DArray, every row shares the single length given by this second
			// header short, and rows follow with no per-row prefix.
			int t1 = dis.readShort();
			if (t >= 0) {
				rtn = new short[t][];
			}
			for (int i = 0; i < rtn.length; i++) {
				rtn[i] = new short[t1];
				for (int j = 0; j < rtn[i].length; j++) {
					rtn[i][j] = dis.readShort();
				}
			}
		} catch (Exception e) {
		}
		return rtn;
	}
	public static short[][][] getShort3DArray_new(InputStream is) {
		short[][][] rtn = null;
		int t = 0;
		try {
				if(is==null){
					return rtn;		
				}
			DataInputStream dis = new DataInputStream(is);
			t = dis.readShort();
			// The innermost length is shared and read once here, while each outer entry still
			// carries its own middle count.
			int t1 = dis.readShort();
			if (t >= 0) {
				rtn = new short[t][][];
			}
			for (int i = 0; i < rtn.length; i++) {
				
				 t = dis.readShort();
					rtn[i] = new short[t][];
				
				for (int j = 0; j < rtn[i].length; j++) {
					rtn[i][j] = new short[t1];
					for (int k = 0; k < t1; k++) {
					rtn[i][j][k] = dis.readShort();
					}
				}
			}
		} catch (Exception e) {
		}
		return rtn;

	}
	public static short[][] getShort2DArray(InputStream is) {
		short[][] rtn = null;
		int t = 0;
		try {
				if(is==null){

					return rtn;		
				}
			DataInputStream dis = new DataInputStream(is);
			// Each row has its own short length prefix; the stream is left open for the caller.
			t = dis.readShort();
			if (t >= 0) {
				rtn = new short[t][];
			}
			for (int i = 0; i < rtn.length; i++) {
				 t = dis.readShort();
				rtn[i] = new short[t];
				for (int j = 0; j < rtn[i].length; j++) {
					rtn[i][j] = dis.readShort();
				}
			}
		} catch (Exception e) {
		}
		return rtn;
	}
	
	public static int[][] getInt2DArray(String fileName) {
		InputStream is = null;
		int[][] rtn = null;
		int t = 0;
		try {
			is = "".getClass().getResourceAsStream(fileName);
			// Same layout as getByte2DArray, but each value is a 4-byte int.
			DataInputStream dis = new DataInputStream(is);
			t = dis.readShort();
			if (t >= 0) {
				rtn = new int[t][];
			}
			for (int i = 0; i < rtn.length; i++) {
				t = dis.readShort();
				rtn[i] = new int[t];
				for (int j = 0; j < rtn[i].length; j++) {
					rtn[i][j] = dis.readInt();
				}
			}
			is.close();
			is = null;
		} catch (Exception e) {
		}
		return rtn;
	}
	public static int isByteInArray(byte value,byte[] array){
		// Returns the index of the first match, or -1 when the value is absent or the array is
		// empty.
		for(int i=0;i<array.length;i++){
			if(value==array[i]){
				return i;
			}
		}
		return -1;
	}
	public static int isShortInArray(short value,short[] array){
		for(int i=0;i<array.length;i++){
			if(value==array[i]){
				return i;
			}
		}
		return -1;
	}
	public static boolean isIntInArray(int value,int[] array){
		// Same linear scan as isIntegerInArray, but only reports whether a match exists.
		for (int i = 0; i < array.length; i++) {
			if (value == array[i]) {
				return true;
			}
		}
		return false;
	}
	public static int isIntInArrayFirst(int value,short[][] array){
		// Compares only the first element of each row, so every row must be non-empty.
		for(int i=0;i<array.length;i++){
			if(value==array[i][0]){
				return i;
			}
		}
		return -1;
	}
	public static void isShortInArrayFirst(short value,short[][] array,short[] attackGlobalFrame){

		int j=0;
		// Presets the first two slots to 1000 to mark "no match", so the output array needs at
		// least two slots.
		attackGlobalFrame[0] = 1000;
		attackGlobalFrame[1] = 1000;
		for(int i=0;i<array.length;i++){
			// Stores matching row indexes in order and stops once the output array is full.
			if(value==array[i][0] && j < attackGlobalFrame.length){
				attackGlobalFrame[j] = (short)i;
				j++;
			}
		}
		if(j==0){

			attackGlobalFrame = null;
		}

	}
	public static int isCharInArray(char value,char[] array){
		for (int i = 0; i < array.length; i++) {
			if (value == array[i]) {
				return i;
			}
		}
		return -1;
	}
	public static int isIntegerInArray(int value,int[] array){
		for (int i = 0; i < array.length; i++) {
			if (value == array[i]) {
				return i;
			}
		}
		return -1;
	}
	//获得颜色值
	public static int cmyk2rgb(int c, int m, int y, int k){
		int r = 0;
		int g = 0;
		int b = 0;

		// The inputs are percentages 0..100, scaled to 0..255 with integer division.
		int c0 = (c * 255)/100;
		int m0 = (m * 255)/100;
		int y0 = (y * 255)/100;
		int k0 = (k * 255)/100;
	
		// Example: c=m=y=0 and k=50 give k0=127 and each channel 255*128/255=128, so the result is
		// 0x808080.
		r = (255 - c0) * (255 - k0) / 255;
		g = (255 - m0) * (255 - k0) / 255;
		b = (255 - y0) * (255 - k0) / 255;
	
	return (r << 16) + (g << 8)+ b;
	}

    public static Image createImage(String path) {
        try {
            // Any failure, such as a missing resource, returns null instead of throwing.
            return Image.createImage(path);
            
        } catch (Exception e) {
            return null;
        }
	}
	
    public static Image createImage(int width, int height) {
        try {
			return Image.createImage(width, height);
			
        } catch (Exception e) {
          return null;
        }
	}
	
	public static int getIndexIntArray(int b,int[] array){
		int i=0;
		
		for(i=0;i<array.length;i++){
			if(array[i]==b){
				
				return i;
			}
		}
		return -1;
	}
	
	public static int getIndexArray(int b,short[] array){
		int i=0;
		
		for(i=0;i<array.length;i++){
			if(array[i]==b){
				
				return i;
			}
		}
		return -1;
	}

	public static void drawRegionImage(Graphics g, Image image, int x, int y,
			int anchor, int manipulation, int resX, int resY,
			int resW, int resH)
    {
	   // Draws the source rectangle (resX, resY, resW, resH) after applying the transform chosen
	   // by index.
	   g.drawRegion(image, resX, resY, resW, resH, transforms[manipulation], x, y, anchor); 
    }

	public static byte[] readStreamFromStream(String filename, int offset) {
		byte[] buff = null;
		int buffLen = 0;
		int mixer = 0;
		try {
			// File layout: 4 skipped bytes, an int mixer, then offset bytes to skip (counted from
			// byte 8), then an int length and that many payload bytes.
			InputStream is = "".getClass().getResourceAsStream(filename);

			DataInputStream dis = new DataInputStream(is);

			dis.skip(4);// 去掉文件长度的信息
			mixer = dis.readInt();
			dis.skip(offset);
			buffLen = dis.readInt();
			buff = new byte[buffLen];
			for (int j = 0; j < buff.length; j++) {
				// Each byte is XORed with the low 8 bits of mixer, because the cast to byte keeps
				// only those bits.
				buff[j] = (byte) (dis.read() ^ mixer);
			}
			is.close();
			is = null;
		} catch (Exception e) {

		}
		return buff;
	}
	public static byte[] readByteFromByte(byte[] b,int off, int len){
		// Copies len bytes starting at off; it throws if off+len goes past the end of b.
		byte[] buff = new byte[len];
		for(int i=0;i<len;i++){
			buff[i] = b[off+i];
		}
		return buff;
	}
	public static int[] getCurrentClip(Graphics g) {
		// Returns {x, y, width, height} so callers can later restore the clip with setClip.
		int[] rtn = new int[4];
		rtn[0] = g.getClipX();
		rtn[1] = g.getClipY();
		rtn[2] = g.getClipWidth();
		rtn[3] = g.getClipHeight();
		return rtn;         
	}

	static Random rnd = new Random();

    public static int getUnsigRandom(int factor) {
       // Uses the remainder of a signed int, so the result lies between -(factor-1) and factor-1
       // and can be negative; factor 0 throws ArithmeticException.
       return random.nextInt() % factor;
        
    }


    public static int getRandom(int max) {
        // Clearing the sign bit first keeps the result in 0..max-1; max must be positive. It draws
        // from rnd, which is separate from random.
        return (rnd.nextInt() & 0x7fffffff) % max;
	}
	
	public static int getSign(int num){
		if (num>0) return 1;
		else if (num<0) return -1;
		else return 0;
	}
	public static int getIntDigit(int num){
		// Counts the characters of the decimal text, so a minus sign counts too: -42 gives 3.
		return (num+"").length();
	}
	public static int getLeastInt(int bit){
		// Returns 10^(bit-1), the smallest number with bit digits: bit=3 gives 100, and bit of 1
		// or less gives 1.
		int n=1;
		for(int i=0;i<bit-1;i++){
			n *=10;
		}
		return n;
	}
	public static int getFontWidth(Font font){
		// Measures one CJK glyph as the width of a single character cell.
		return font.stringWidth("字");
	}
	public static String[][][][] get4DStrings(String fileName) {
		InputStream is = null;
		String[][][][] rtn = null;
		StringBuffer strb = new StringBuffer();
	
		int t = 0;
		int num = 0;
		try {
			is = "".getClass().getResourceAsStream(fileName);
			DataInputStream dis = new DataInputStream(is);
			// Four levels of short counts; each string is a byte character count followed by that
			// many 16-bit char codes.
			t = dis.readShort();
			if (t > 0) {
				rtn = new String[t][][][];
			}
			for (int m = 0; m < rtn.length; m++) {
				t = dis.readShort();
				rtn[m] = new String[t][][];
				for (int n =0;n< rtn[m].length; n++) {
					t = dis.readShort();
					rtn[m][n] = new String[t][];	
					for (int i = 0; i < rtn[m][n].length;i++) {
						t = dis.readShort();
						rtn[m][n][i] = new String[t];
						for(int j=0; j<rtn[m][n][i].length;j++){
							// The count is read as a signed byte, so a string holds at most 127
							// characters.
							num = dis.readByte();
							for(int k=0; k<num;k++){
								t = dis.readShort();
								strb.append((char) t);
							}
							rtn[m][n][i][j] = strb.toString();
							// A fresh buffer for each string keeps characters from running into
							// the next one.
							strb = new StringBuffer();
						}
					}
				}
			}
			is.close();
			is = null;
		} catch (Exception e) {
		}
		return rtn;
	}
	public static String[][] get2DStrings(String fileName) {
		InputStream is = null;
		String[][] rtn = null;
		StringBuffer strb = new StringBuffer();
		int t = 0;
		int num = 0;

		try {
		is = "".getClass().getResourceAsStream(fileName);
			DataInputStream dis = new DataInputStream(is);
			// Same string record format as get4DStrings, with two levels of short counts.
			t = dis.readShort();
			if (t > 0) {
				rtn = new String[t][];
			}
			for (int m = 0; m < rtn.length; m++) {
				t = dis.readShort();
				rtn[m] = new String[t];	
				for (int j = 0; j < rtn[m].length;j++) {		
				
						num = dis.readByte();
						for(int k=0; k<num;k++){
							t = dis.readShort();
							strb.append((char) t);

					}
					rtn[m][j] = strb.toString();
							strb = new StringBuffer();
				}	
			}
			is.close();
			is = null;
		} catch (Exception e) {
		}
		return rtn;
	}
	public static int getNumberChangeSize(int num){
		int temp_num = num;
		if(temp_num<=1 && temp_num>=-1)
			return temp_num;
		else
			return temp_num ;
	}
	/**
	 * Holds 25 int pairs; the last row repeats the first, so index 24 matches index 0.
	 */
	public static final int[][] angleData ={{65536,0}, 
											{63303,16962}, 
											{56756,32768}, 
											{46341,46341}, 
											{32768,56756}, 
											{16962,63303}, 
											{0,65536},
											{-16962,63303},
											{-32768,56756},
											{-46341,46341},
											{-56756,32768},
											{-63303,16962},
											{-65536,0}, 
											{-63303,-16962}, 
											{-56756,-32768}, 
											{-46341,-46341}, 
											{-32768,-56756}, 
											{-16962,-63303}, 
											{0,-65536},
											{16962,-63303},
											{32768,-56756},
											{46341,-46341},
											{56756,-32768},
											{63303,-16962},
											{65536,0}};
	/*根据图片文件名取得还原后的PNG数据，并生成图片
	 */
	public static final Image readPngData(String strName) {
		// Rebuilds the full PNG bytes from the compact resource and decodes them into an Image.
		byte[] pngData = readPngToByte(strName);
		
		return Image.createImage(pngData, 0, pngData.length);

	}
	/**
	 * Holds one (chunk offset, data length) pair per written chunk so CRCs can be filled in after
	 * the buffer is complete; each rebuild overwrites it.
	 */
	public static int[][] tempData1 = new int[20][2];
	/**
	 * Built on first use by make_crc_table and then shared by every checksum.
	 */
	private static int[] crc_table;
	
	 public static final byte[] readPngToByte(String strName) {
		    byte[] pngBuffer = null;
		    /*
		    tempData1, 记录各chunk的偏移位置和数据长度，用于计算crc*/         
		    try {
		           // Input layout: width int, height int, bit-depth byte, colour-type byte; for
		           // type 3 a palette length and bytes, optionally a transparency block, then the
		           // image-data length and bytes.
		           int chunkLength = 0;
		           int colorLength = 0;
		           int offset = 0;
		           byte[] chunkData = null;
		           int CRCChecksumIndex = 0;
		           // 读取PNG文件
		           InputStream is = "".getClass().getResourceAsStream(strName);
		           DataInputStream dis = new DataInputStream(is);

		           ByteArrayOutputStream out = new ByteArrayOutputStream();               
		               // 写入PNG文件头
		               out.write(getBytes((0x89504e47), 4));
		               out.write(getBytes((0x0d0a1a0a), 4));
		               // offset tracks where the next chunk's length field starts in the output,
		               // beginning after the 8-byte signature.
		               offset += 8;
		               
		               // 读取IHDR chunk
		               out.write(getBytes(13, 4));//写入数据长度
		               out.write(getBytes(0x49484452, 4));//写入数据头"IHDR"
		               out.write(getBytes(dis.readInt(), 4));//写入宽度信息
		               out.write(getBytes(dis.readInt(), 4));//写入高度信息
		               out.write(dis.readByte());//写入位深度
		               byte pngType = dis.readByte();  
		               // Reset on every call, so entries from an earlier image cannot leak into
		               // this one.
		               tempData1 = new int[20][2];
		               out.write(pngType);//写入类型
		               // Compression, filter and interlace are always written as 0.
		               out.write(getBytes(0, 3));//                写入压缩测、过滤测、隔行扫描 
		               out.write(getBytes(0, 4));//                写入crc
		               tempData1[CRCChecksumIndex][0] = offset; //第一个chunk的偏移位置
		               tempData1[CRCChecksumIndex][1] = 13; //第一个chunk中crc的数据检测数据长度
		               // Each chunk adds 12 bytes (length, type and CRC fields) to its data, so
		               // IHDR at 8 ends at 8+13+12=33.
		               offset += tempData1[CRCChecksumIndex][1] + 12; //计算第一个chunk的数据完整长度
		               CRCChecksumIndex++;
		               
		               // 读取PLTE调色板数据
		               if(pngType==3){
		            	   // For palette images the palette is copied through as-is under a PLTE
		            	   // header.
		            	   chunkLength = dis.readInt();
		            	   out.write(getBytes(chunkLength, 4));
		            	   
		            	   out.write(getBytes(0x504c5445, 4));//                写入数据头"PLTE"
		            	   chunkData = new byte[chunkLength];
			               for (int j = 0; j < chunkData.length; j++) {
			                   chunkData[j] = (byte) (dis.read() & 0xff);  
			               }                
			                out.write(chunkData);//                     写入数值  	            		
			                out.write(getBytes(0, 4));//    写入数据检测域		            		
			                tempData1[CRCChecksumIndex][0] = offset;  //记录第n个chunk的偏移位置
				            tempData1[CRCChecksumIndex][1] = chunkLength;//记录第n个chunk中crc的数据检测数据长度
				            offset += tempData1[CRCChecksumIndex][1] + 12; //计算第n个chunk中的数据完整长度
				            CRCChecksumIndex++; //尝试写入下一个chunk
				            
				            // The next int is either the tRNS tag, marking a transparency block,
				            // or the length of the image data.
				            chunkLength = dis.readInt();    //可能是alpha信息或者图片数据         
				            if(chunkLength == 0x74524e53){ //判断读取到的是ALPHA信息
				              	
				            colorLength = dis.read(); //因为所要取8位色，所以数据长度只有一个byte
				               if(colorLength == 0) {//                     如果alpha信息长度是0，代表有256个alpha信息
				                      colorLength = 256;
				               }
				               out.write(getBytes(colorLength, 4));//            写入num_entrices数据长度
				               out.write(getBytes(0x74524e53, 4));//                写入数据头"tRNS"
				            int lucencyIndex = dis.read(); //那个颜色是透明色
				            
				               // Expands one transparent index into a full alpha list: 0 for that
				               // index and 255 for every other entry.
				               for(int j = 0; j < colorLength; j++) {
				                      if(j == lucencyIndex) out.write(0);
				                      else out.write(255);    
				               }
				               out.write(getBytes(0, 4));//                写入crc
				               tempData1[CRCChecksumIndex][0] = offset;
				               tempData1[CRCChecksumIndex][1] = colorLength;
				               offset += tempData1[CRCChecksumIndex][1] + 12;
				               CRCChecksumIndex++;       
				               chunkLength = dis.readInt(); //读取alpha信息结尾的4个byte后，获得图片数据的开始数据长度
				            } else {//如果读取到的不是ALPHA信息，则写入图片数据
				            	// No transparency block: the int already read is the image-data
				            	// length.
				            	tempData1[CRCChecksumIndex][0] = offset; 		
					            tempData1[CRCChecksumIndex][1] = chunkLength;	
					            CRCChecksumIndex++;
				            }            
		               }
		               else if(pngType==6){
		            	   // For type 6 the image-data length comes right after the header fields.
		            	   chunkLength = dis.readInt();
		               }
		               out.write(getBytes(chunkLength, 4));//                写入数据长度
		               out.write(getBytes(0x49444154, 4));//                写入数据头"IDAT"
		                chunkData = new byte[chunkLength];
		                for (int i = 0; i < chunkData.length; i++) {
		                    chunkData[i] = (byte) (dis.read() & 0xff);    
		                }                
		                out.write(chunkData);//                     写入数值                    
		               out.write(getBytes(0, 4));//                写入crc
		               tempData1[CRCChecksumIndex][0] = offset; //记录第n个chunk的偏移位置
		               tempData1[CRCChecksumIndex][1] = chunkLength;//记录第n个chunk中crc的数据检测数据长度
		               offset += tempData1[CRCChecksumIndex][1] + 12;//计算第n个chunk中的数据完整长度
		               CRCChecksumIndex++;
		               // IEND has no data, so its length is 0 and its CRC is a fixed value.
		               out.write(getBytes(0, 4));
		               out.write(getBytes(0x49454e44, 4));//                写入数据头"IEND"
		               out.write(getBytes(0xae426082, 4));//                写入尾部crc数据
		               pngBuffer = out.toByteArray();
		               is.close();
		               out.close();
		               // Runs only after all bytes are in pngBuffer, since the recorded offsets
		               // index into that array.
		               for(int i = 0; i < CRCChecksumIndex; i++) {
		                       CRCChecksum(pngBuffer, tempData1[i][0], tempData1[i][1]);                     
		               }
		              
		    } catch (Exception e) {   
		    }
		    return pngBuffer;
		}
		private static final void CRCChecksum(byte[] imgData, int chunkOffset, int chunkLen)
		{
		    // The CRC covers the 4 type bytes plus the data, and it is stored big-endian just
		    // after the data.
		    int checksum = checksum(imgData,(chunkOffset + 4), (chunkLen + 4));
		    imgData[(chunkOffset + 8) + chunkLen] = (byte)((checksum >> 0x10) >> 0x08 & 0xFF);
		    imgData[(chunkOffset + 8) + chunkLen + 1] = (byte)((checksum >> 0x10) & 0xFF);
		    imgData[(chunkOffset + 8) + chunkLen + 2] = (byte)((checksum >> 0x08) & 0xFF);    
		    imgData[(chunkOffset + 8) + chunkLen + 3] = (byte)(checksum & 0xFF);
		}
		private static final int checksum(byte[] buf,int off,int len){
			 return ~update_crc(buf, off, len);
		}
		private static final int update_crc(byte buf[],int off,int len){
		    // Table-driven CRC-32 as used by PNG: it starts from all ones, and checksum inverts
		    // the final value.
		    int c = 0xffffffff;
		    int n;
		    
		    if(crc_table==null) make_crc_table();
		    
		    for(n=off; n<len+off; n++){
		        // The unsigned shift keeps the sign bit from spreading through the running value.
		        c = crc_table[(c^buf[n]) & 0xff]^(c>>>8);
		    }
		    return c;
		}
		private static final void make_crc_table(){
		    int c;
		    int k,n;
		    
		    crc_table = new int[256];
		    // Each entry is the CRC of one byte value, built by 8 shift steps with the reflected
		    // polynomial 0xEDB88320.
		    for(n=0; n<256; n++){
		        c=n;
		        for(k=0; k<8; k++){
		            if((c&1)==1)
		                c = 0xedb88320^(c>>>1);
		            else
		                c = c>>>1;
		        }
		        crc_table[n]=c;
		    }
		}
	 /* 切图的静态方法 */
	    public static Image cutImage(Image img, int x, int y, int w, int h) {
	        // The new image starts fully transparent. With the TOP | LEFT anchor, drawing at (-x,
	        // -y) puts the source point (x, y) at the origin.
	        Image moudles = DirectUtils.createImage(w, h, 0);
	        DirectGraphics dg = DirectUtils.getDirectGraphics(moudles.getGraphics());
	        // The last argument 0 draws without any flip or rotation.
	        dg.drawImage(img, -x, -y, Graphics.TOP | Graphics.LEFT, 0);
	        return moudles;
	    }
	/**
         * 
         * 检测两个矩形是否有重叠
         */
        public static boolean collision(int ax, int ay, int aw, int ah, int bx, int by, int bw, int bh) {
            // Edges count as touching: boxes at x=0 width 10 and x=10 overlap under this test.
            return ax + aw >= bx && ay + ah >= by && bx + bw >= ax && by + bh >= ay;
        }
	
        /**
	 * 清除effectData数组中数据
	 * @param beginIndex
	 * @param endIndex
	 * @param effectData
	 * @param number
	 */
	public static void clsEffectData(int beginIndex, int endIndex, int[][] effectData, int number) {
            // Clears rows beginIndex through endIndex inclusive; both must be valid row indexes.
            for (int i = beginIndex; i <= endIndex; i++) {
                    for (int j = 0; j < effectData[i].length; j++) {
                            effectData[i][j] = 0;
                    }
            }
	    }
}
