package com.pelvavik.hashi.core;

import CS.System.Convert;
import CS.System.Text.StringBuilder;

import com.pelvavik.engine.BigInteger;

/**
 * Levels and solutions are packed into one mixed-radix BigInteger. Each Pack method pushes fields
 * in the reverse of the order its Unpack method extracts them, so a field added on one side must
 * be added at the mirrored position on the other.
 */
public class Helpers {
	public static String APP_NAME = "hashi";
	public static String curGooglePackage = "com.pelvavik.hashi";

	public static final String hexTable = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	public static final String solutionHexTable = "012345678A";

	/**
	 * Holds one entry per difficulty, in the same order as DiffNames and Levels.DiffTextIDs. All
	 * three arrays must keep the same length.
	 */
	public static final int[] TotalLevels = new int[] {
		Levels1.levels.length,
		Levels2.levels.length,
		Levels3.levels.length,
		Levels4.levels.length,
		Levels5.levels.length,
		Levels6.levels.length
	};
	
	public static final String[] DiffNames = new String[] {"diff1", "diff2", "diff3", "diff4", "diff5", "diff6"};
	
	/**
	 * num must be 0..35; any other value makes charAt throw.
	 */
	public static char ToHex(int num)
	{
		return hexTable.charAt(num);
	}

	/**
	 * count must equal the number of digits that were packed. Digit 9 is written as 'A'.
	 */
	public static String UnpackSolution(int count, byte[] content)
	{		
		BigInteger num = new BigInteger(content);

		StringBuilder solution = new StringBuilder();

		for (int i = 0; i < count; i++)
		{
			solution.Append(solutionHexTable.charAt(num.ExtractValue(10)));
		}

		return solution.ToString();
	}

	/**
	 * Characters are pushed from last to first so UnpackSolution reads them from first to last. An
	 * empty string pushes nothing and unpacks only with count 0.
	 */
	public static byte[] PackSolution(String solution)
	{
		int count = solution.length();

		BigInteger num = new BigInteger();

		for (int i = 0; i < count; i++)
		{
			int idx = solutionHexTable.indexOf(solution.charAt(count - 1 - i));		// Get index in hex table
			// Any character outside "012345678A" aborts packing.
			if (idx < 0) throw new RuntimeException("#12674162741627");
			num.PushValue(idx, 10);
		}

		return num.ToByteArray();
	}

	public static String UnpackLevel(String line)                           // Convert from storage-friendly format (Base 64 chars) to Base 36
	{
		byte[] content = Convert.FromBase64String(line);

		StringBuilder level = new StringBuilder();

		BigInteger num = new BigInteger(content);

		// Append hex size
		int height = num.ExtractValue(17);
		// Sizes are stored in base 17, so each is 0..16. The first value extracted becomes the
		// first character of the level string.
		level.Append(ToHex(height));
		int width = num.ExtractValue(17);
		level.Append(ToHex(width));

		// Append level rows
		for (int i = 0; i < width * height; i++)
		{
			// Only 0..9 are valid here; digit 9 becomes 'A' to match solutionHexTable.
			int value = num.ExtractValue(10);
			switch (value)
			{
			case 0: level.Append('0'); break;
			case 1: level.Append('1'); break;
			case 2: level.Append('2'); break;
			case 3: level.Append('3'); break;
			case 4: level.Append('4'); break;
			case 5: level.Append('5'); break;
			case 6: level.Append('6'); break;
			case 7: level.Append('7'); break;
			case 8: level.Append('8'); break;
			case 9: level.Append('A'); break;
			default: throw new RuntimeException("Unknown item! = " + value);
			}
		}

		return level.ToString();
	}

	/**
	 * Reads the size, row and column hints, cells and five trailing values, followed by
	 * width*height solution digits.
	 * PackLevelBundle pushes the solution first, so it comes out last. The input is raw bytes, not
	 * Base64.
	 */
	public static String[] UnpackLevelBundle(byte[] levelBundleRawData)                           // Unpacks level and solution from raw bundle bytes
	{
		StringBuilder level = new StringBuilder();

		BigInteger numLevelOnly = new BigInteger(levelBundleRawData);

		// Append hex size
		int height = numLevelOnly.ExtractValue(17);
		level.Append(ToHex(height));
		int width = numLevelOnly.ExtractValue(17);
		level.Append(ToHex(width));

		// Append hints
		for (int i = 0; i < width; i++)
			level.Append(ToHex(numLevelOnly.ExtractValue(height + 1)));
		for (int i = 0; i < height; i++)
			level.Append(ToHex(numLevelOnly.ExtractValue(width + 1)));

		// Append level rows
		for (int i = 0; i < width * height; i++)
		{
			int value = numLevelOnly.ExtractValue(10);
			switch (value)
			{
			case 0: level.Append('0'); break;
			case 1: level.Append('1'); break;
			case 2: level.Append('2'); break;
			case 3: level.Append('3'); break;
			case 4: level.Append('4'); break;
			case 5: level.Append('5'); break;
			case 6: level.Append('6'); break;
			case 7: level.Append('7'); break;
			case 8: level.Append('8'); break;
			case 9: level.Append('A'); break;
			default: throw new RuntimeException("Unknown item! = " + value);
			}
		}

		// Append five trailing base-7 values
		level.Append(ToHex(numLevelOnly.ExtractValue(7)));
		level.Append(ToHex(numLevelOnly.ExtractValue(7)));
		level.Append(ToHex(numLevelOnly.ExtractValue(7)));
		level.Append(ToHex(numLevelOnly.ExtractValue(7)));
		level.Append(ToHex(numLevelOnly.ExtractValue(7)));

		// Extract and append solution

		StringBuilder solution = new StringBuilder();

		// Holds one solution digit per cell, in the same order as the level cells.
		for (int i = 0; i < width * height; i++)
		{
			solution.Append(solutionHexTable.charAt(numLevelOnly.ExtractValue(10)));
		}

		return new String[] {
			level.ToString(),
			solution.ToString()
		};
	}
	
	/**
	 * Expects two size characters, then width*height cells, as UnpackLevel gives them. For
	 * example, "32..." has 2 + 6 = 8 characters.
	 */
	public static byte[] PackLevel(String level)
	{
		int width = hexTable.indexOf(level.charAt(0));
		int height = hexTable.indexOf(level.charAt(1));
		
		// Pack to Big Integer
		BigInteger num = new BigInteger();
		
		// Level cells
		for (int i = width * height - 1; i >= 0; i--)
		{
			int idx = solutionHexTable.indexOf(level.charAt(2 + i));		// Get index in hex table
			// Only cell characters are checked; each must be in "012345678A".
			if (idx < 0) throw new RuntimeException("#276876378635876");
			num.PushValue(idx, 10);
		}
						
		// Width is pushed last, so it is the first value extracted.
		num.PushValue(height, 17);
		num.PushValue(width, 17);

		// Convert to byte array
		return num.ToByteArray();
	}
	
	/**
	 * The layout UnpackLevelBundle reads, with the solution pushed first. The solution needs at least
	 * width*height characters.
	 */
	public static byte[] PackLevelBundle(String level, String solution)
	{
		int width = hexTable.indexOf(level.charAt(0));
		int height = hexTable.indexOf(level.charAt(1));
		
		// Pack to Big Integer
		BigInteger num = new BigInteger();
		
		// Solution
		for (int i = 0; i < width * height; i++) {
			int idx = solutionHexTable.indexOf(solution.charAt(width * height - 1 - i));		// Get index in hex table
			if (idx < 0) throw new RuntimeException("#12674162741627");
			num.PushValue(idx, 10);
		}
					
		int curPos = 2 + width + height + width * height;
		num.PushValue(hexTable.indexOf(level.charAt(curPos + 4)), 7);
		num.PushValue(hexTable.indexOf(level.charAt(curPos + 3)), 7);
		num.PushValue(hexTable.indexOf(level.charAt(curPos + 2)), 7);
		num.PushValue(hexTable.indexOf(level.charAt(curPos + 1)), 7);
		num.PushValue(hexTable.indexOf(level.charAt(curPos + 0)), 7);
						
		// Level cells
		for (int i = width * height - 1; i >= 0; i--)
		{
			int idx = solutionHexTable.indexOf(level.charAt(2 + width + height + i));		// Get index in hex table
			if (idx < 0) throw new RuntimeException("#276876378635876");
			num.PushValue(idx, 10);
		}
						
		for (int i = width - 1; i >= 0; i--)																	// Hints
			num.PushValue(hexTable.indexOf(level.charAt(2 + height + i)), height + 1);
		for (int i = height - 1; i >= 0; i--)																	// Hints
			num.PushValue(hexTable.indexOf(level.charAt(2 + i)), width + 1);
						
		num.PushValue(height, 17);
		num.PushValue(width, 17);

		// Convert to byte array
		return num.ToByteArray();
	}
}
