package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.util.TypeUtils;

public class SmoothingFilter
{
	/**
	 * Clamps to 0..255 before narrowing. Values above 127 are therefore stored as negative bytes
	 * with the same bit pattern.
	 */
	protected static byte clampToByte(int i)
	{
		return (byte)(((i < 0) ? 0 : ((255 < i) ? 255 : i)));
	}
	
	/**
		The convolution kernels reused in filters.
	*/
	public static class Kernel
	{
		protected int [] weights;
		protected float scale = 1;
		
		/**
			 Retrieves kernel weight at given index.
			 @param i Index of the required value.
			 @return Kernel weight.
		*/
		public int getWeight(int i)
		{
			return weights[i];
		}
		
		/**
		Sets kernel weight at given index.
		 @param i Index of the required value.
		 @param v New kernel weight value.
		*/
		public void setWeight(int i, int v)
		{
			weights[i] = v;	
		}
		
		/**
			 Retrieves size of the kernel.
			 @return Kernel size.
		*/
		public int getSize()
		{
			return weights.length;
		}
		
		/**
			 Retrieves kernel weights as an array.
			 @return Kernel weights array.
		*/
		public int[] getWeights()
		{
			// Returns the backing array, so writes through it change the kernel. The static
			// kernels below are shared by every caller.
			return weights;
		}
		
		/**
			 Gets the scale parameter, which is used as the <code>kernel[i]*scale</code> multiplier.
			 @return Scale parameter.
		*/
		public float getScale()
		{
			return scale;
		}
		
		/**
			 Sets the scale parameter, which is used as the <code>kernel[i]*scale</code> multiplier.
			 @param value Scale parameter.
		*/
		public void setScale(float value)
		{
			scale = value;
		}

	
		/**
			 Creates a new instance.
			 @param size Size of the kernel.
			 @param kernelValue Filter weight for all kernel values.
			 @param kernelScale Kernel scale to multiply each element by, when used for convolution.
		*/
		public Kernel(int size, int kernelValue, float kernelScale)
		{
			// A negative size throws NegativeArraySizeException.
			weights = new int[size];
			scale = kernelScale;
			for (int i =0; i < size; ++i)
			{
				weights[i] = kernelValue;
			}
		}
	
		/**
			 Creates a new instance.
			 @param kernel Filter weights to apply.
			 @param kernelScale Kernel scale to multiply each element by, when used for convolution.
		*/
			
		public Kernel(int[] kernel, float kernelScale)
		{
			weights = TypeUtils.castTo(ArrayHelper.wrap(kernel).get(), int[].class);
			scale = kernelScale;
		}
	}

	/**
		 Three-tap sharpening kernel.
	*/
	public static Kernel smoothKernel = new Kernel(new int[] { -1, 4, -1 }, 0.5f);

	/**
		 Three-tap sharpening kernel.
	*/
	public static Kernel mediumKernel = new Kernel(new int[] { -1, 3, -1 }, 1.0f);

	/**
		 Five-tap sharpening kernel.
	*/
	public static Kernel edgeKernel = new Kernel(new int[] { -1, -2, 7, -2, -1 }, 1.0f);

	/**
		 Five-tap sharpening kernel.
	*/
	public static Kernel sharpKernel = new Kernel(new int[] { -1, -2, 8, -2, -1 }, 0.5f);

	/**
		 Applies a 3rd order filtration.
		 @param source Source data.
		 @param kernel Filter to use.
	*/
	public static byte[] applyKernel3(byte[] source, Kernel kernel)
	{
		// A kernel of the wrong size, or input shorter than three samples, is returned unfiltered.
		if (kernel.getSize() == 3 && source.length >= 3)
		{
			byte[] output = new byte[source.length];

			// Fixed-point gain: the weighted sum is multiplied by the scaled factor and divided by
			// 50000. Integer division truncates toward zero.
			final int scaleBase = 50000;
			int scale = TypeUtils.scaleBits(scaleBase * kernel.getScale() + 0.5f, 13);

			int k0 = kernel.getWeight(0);
			int k1 = kernel.getWeight(1);
			int k2 = kernel.getWeight(2);
				
			int max = source.length - 1;

			// Interior samples only. Both ends are filled afterwards by mirroring the inner
			// neighbour, e.g. output[0] uses source[1], source[0], source[1].
			for (int i = 1; i < max; i++)
			{
				int value = (scale * (
					k0 * TypeUtils.scaleBits(source[i - 1], 6) +
					k1 * TypeUtils.scaleBits(source[i], 6) +
					k2 * TypeUtils.scaleBits(source[i + 1], 6)
					)) / scaleBase;

				// Clamped to 0..255 so the byte output cannot wrap.
				value = (value < 0) ? 0 : ((255 < value) ? 255 : value);
				output[i] = (byte) value;
			}

			int v0 = (scale * (
				k0 * TypeUtils.scaleBits(source[1], 6) +
				k1 * TypeUtils.scaleBits(source[0], 6) +
				k2 * TypeUtils.scaleBits(source[1], 6)
				)) / scaleBase;

			v0 = (v0 < 0) ? 0 : ((255 < v0) ? 255 : v0);

			output[0] = (byte) v0;

			int v2 = (scale * (
				k0 * TypeUtils.scaleBits(source[max - 1], 6) +
				k1 * TypeUtils.scaleBits(source[max], 6) +
				k2 * TypeUtils.scaleBits(source[max - 1], 6)
				)) / scaleBase;
			
			v2 = (v2 < 0) ? 0 : ((255 < v2) ? 255 : v2);
			output[max] = (byte) v2;

			return output;
		}
		else
		{
			return TypeUtils.castTo(ArrayHelper.wrap(source).get(), byte[].class);
		}
	}
	
	/**
		 Applies a 3rd order filtration.
		 @param source Source data.
		 @param kernel Filter to use.
	*/
	public static int[] applyKernel3(int[] source, Kernel kernel)
	{
		if (kernel.getSize() == 3 && source.length >= 3)
		{
			int[] output = new int[source.length];

			final int scaleBase = 50000;
			int scale = TypeUtils.scaleBits(scaleBase * kernel.getScale() + 0.5f, 13);

			int k0 = kernel.getWeight(0);
			int k1 = kernel.getWeight(1);
			int k2 = kernel.getWeight(2);

			int max = source.length - 1;

			for (int i = 1; i < max; i++)
			{
				// Unlike the byte overload, the int result is not clamped and may be negative or
				// above 255.
				int value = (scale * (
					k0 * source[i - 1] +
					k1 * source[i] +
					k2 * source[i + 1]
					)) / scaleBase;
				
				output[i] = value;
			}

			int v0 = (scale * (
				k0 * source[1] +
				k1 * source[0] +
				k2 * source[1]
				)) / scaleBase;
			output[0] = v0;

			int v2 = (scale * (
				k0 * source[max - 1] +
				k1 * source[max] +
				k2 * source[max - 1]
				)) / scaleBase;
			output[max] = v2;

			return output;
		}
		else
		{
			return TypeUtils.castTo(ArrayHelper.wrap(source).get(), int[].class);
		}
	}

	/**
		 Applies a 5th order filtration.
		 @param source Source data.
		 @param kernel Filter to use.
	*/
	public static byte[] applyKernel5(byte[] source, Kernel kernel)
	{
		// Needs at least five samples. With exactly five, the loop below produces only index 2.
		if (kernel.getSize() == 5 && source.length >= 5)
		{
			byte[] output = new byte[source.length];

			final int scaleBase = 50000;
			int scale = TypeUtils.scaleBits(scaleBase * kernel.getScale() + 0.5f, 13);

			int k0 = kernel.getWeight(0);
			int k1 = kernel.getWeight(1);
			int k2 = kernel.getWeight(2);
			int k3 = kernel.getWeight(3);
			int k4 = kernel.getWeight(4);
			
			int max = source.length - 2;

			// Covers indexes 2..length-3. Indexes 0, 1, length-2 and length-1 are computed
			// separately, with in-range samples standing in for missing neighbours.
			for (int i = 2; i < max; i++)
			{
				int value = (scale * (
					k0 * TypeUtils.scaleBits(source[i - 2], 6) +
					k1 * TypeUtils.scaleBits(source[i - 1], 6) +
					k2 * TypeUtils.scaleBits(source[i], 6) +
					k3 * TypeUtils.scaleBits(source[i + 1], 6) +
					k4 * TypeUtils.scaleBits(source[i + 2], 6)
					)) / scaleBase;
				
				value = (value < 0) ? 0 : ((255 < value) ? 255 : value);
				output[i] = (byte) value;
			}

			output[0] = clampToByte((scale * (
				k0 * TypeUtils.scaleBits(Byte.valueOf(source[2]), 6) +
				k1 * TypeUtils.scaleBits(Byte.valueOf(source[1]), 6) +
				k2 * TypeUtils.scaleBits(Byte.valueOf(source[0]), 6) +
				k3 * TypeUtils.scaleBits(Byte.valueOf(source[1]), 6) +
				k4 * TypeUtils.scaleBits(Byte.valueOf(source[2]), 6)
				)) / scaleBase);
			
			output[1] = clampToByte((scale * (
				k0 * TypeUtils.scaleBits(Byte.valueOf(source[3]), 6) +
				k1 * TypeUtils.scaleBits(Byte.valueOf(source[0]), 6) +
				k2 * TypeUtils.scaleBits(Byte.valueOf(source[1]), 6) +
				k3 * TypeUtils.scaleBits(Byte.valueOf(source[2]), 6) +
				k4 * TypeUtils.scaleBits(Byte.valueOf(source[3]), 6)
				)) / scaleBase);
			
			int max2 = source.length - 1;
			output[max2] = clampToByte((scale * (
				k0 * TypeUtils.scaleBits(Byte.valueOf(source[max2 - 2]), 6) +
				k1 * TypeUtils.scaleBits(Byte.valueOf(source[max2 - 1]), 6) +
				k2 * TypeUtils.scaleBits(Byte.valueOf(source[max2]), 6) +
				k3 * TypeUtils.scaleBits(Byte.valueOf(source[max2 - 1]), 6) +
				k4 * TypeUtils.scaleBits(Byte.valueOf(source[max2 - 2]), 6)
				)) / scaleBase);
			
			max2 = source.length - 2;
			output[max2] = clampToByte((scale * (
				k0 * TypeUtils.scaleBits(Byte.valueOf(source[max2 - 2]), 6) +
				k1 * TypeUtils.scaleBits(Byte.valueOf(source[max2 - 1]), 6) +
				k2 * TypeUtils.scaleBits(Byte.valueOf(source[max2]), 6) +
				k3 * TypeUtils.scaleBits(Byte.valueOf(source[max2 + 1]), 6) +
				k4 * TypeUtils.scaleBits(Byte.valueOf(source[max2 - 2]), 6)
				)) / scaleBase);

			return output;
		}
		else
		{
			return TypeUtils.castTo(ArrayHelper.wrap(source).get(), byte[].class);
		}
	}
	
	/**
		 Applies a 5th order filtration.
		 @param source Source data.
		 @param kernel Filter to use.
	*/

	public static int[] applyKernel5(int[] source, Kernel kernel)
	{
		if (kernel.getSize() == 5 && source.length >= 5)
		{
			int[] output = new int[source.length];

			final int scaleBase = 50000;
			int scale = TypeUtils.scaleBits(scaleBase * kernel.getScale() + 0.5f, 13);

			int k0 = kernel.getWeight(0);
			int k1 = kernel.getWeight(1);
			int k2 = kernel.getWeight(2);
			int k3 = kernel.getWeight(3);
			int k4 = kernel.getWeight(4);

			int max = source.length - 2;

			// Same layout as the byte overload, without clamping of the results.
			for (int i = 2; i < max; i++)
			{
				output[i] = (scale * (
					k0 * source[i - 2] +
					k1 * source[i - 1] +
					k2 * source[i] +
					k3 * source[i + 1] +
					k4 * source[i + 2]
					)) / scaleBase;
			}

			output[0] = (scale * (
				k0 * source[2] +
				k1 * source[1] +
				k2 * source[0] +
				k3 * source[1] +
				k4 * source[2]
				)) / scaleBase;

			output[1] = (scale * (
				k0 * source[3] +
				k1 * source[0] +
				k2 * source[1] +
				k3 * source[2] +
				k4 * source[3]
				)) / scaleBase;

			int max2 = source.length - 1;
			output[max2] = (scale * (
				k0 * source[max2 - 2] +
				k1 * source[max2 - 1] +
				k2 * source[max2] +
				k3 * source[max2 - 1] +
				k4 * source[max2 - 2]
				)) / scaleBase;

			max2 = source.length - 2;
			output[max2] = (scale * (
				k0 * source[max2 - 2] +
				k1 * source[max2 - 1] +
				k2 * source[max2] +
				k3 * source[max2 + 1] +
				k4 * source[max2 - 2]
				)) / scaleBase;

			return output;
		}
		else
		{
			return TypeUtils.castTo(ArrayHelper.wrap(source).get(), int[].class);
		}
	}
	
}
