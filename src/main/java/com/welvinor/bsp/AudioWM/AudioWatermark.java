package com.welvinor.bsp.AudioWM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Decodes on its own thread; callers push samples and poll for a decoded ID through
 * ReadWMFromAudio.
 */
public class AudioWatermark extends Thread {
	/* fixed parameters */
	private static double PI = 3.14159265358979323846;	
	private static int fftSize 			 = 512;
	/* BSP new settings */
	private static int payloadBytes 	 = 3;	
	private static int checkSumBytes	 = 3;
	private static int binOffset 		 = 192;			
	/* universe settings */
	private static int channels 	     = 2;
	private static int hopSize 			 = 2 * fftSize;
	private static int sampleRate 		 = 48000;
	/**
	 * Internal Buffer Settings
	 */
	private static int ringSize 		 = 1 * 2 * sampleRate;
	/**
	 * Derived sizes: hopSize 1024, ringSize 96000, frameBytes and symbolsPerFrame 12, windowLength
	 * (6 * 1024) << 1 = 12288.
	 */
	private static int frameBytes 		 = (payloadBytes + checkSumBytes) << 1;
	private static int windowLength	 	 = (payloadBytes + checkSumBytes) * hopSize << 1;
	private static int symbolsPerFrame   = (payloadBytes + checkSumBytes) << 1;
	/* Pass 1: Chunk, symbols, history   */
	private static int requiredPasses 	 = 2;
	private static int historyDepth		 = 6; // number of symbol frames
	private int pendingBytes = 0;
	private double[] ringBuffer = new double[ringSize];
	private int writePos = 0;
	private int readPos = 0;						
	private int passCount = 0;
	private int accumPos = 0;
	private int consumedPos = 0;
	/**
	 * One full window plus one FFT length of padding: 12288 + 512 = 12800.
	 */
	private double[] accumBuffer = new double[windowLength + fftSize];
	/* Symbol History */	
	private double[][][][] historyBuf;
	private int[] historyHead;
	private int totalFrames;
	/* Accumulation Buffers */
	private double[][][] symbolAccum;				
	private byte[] symbolBest;				
	private int[] channelState;
	/* BSP new settings */
	private byte[] bitBuf;
	private char[] payloadChars;			
	/* FFT local buffers */
	private double[] realPart, imagPart;
	private double[] cosTable, sinTable;			
	/* Log debugging*/
	private FileOutputStream logStream, dbLogStream;
	private byte[] logBuffer;
	private int logLength;
	private double[] dbLogBuffer;
	private int dbLogLength;

	public AudioWatermark() {
		/* History Buffers */
		this.historyBuf = new double[channels][symbolsPerFrame * historyDepth][16][2];
		this.historyHead = new int[channels];
		totalFrames = 0;
		/* Accumulation Buffers */
		this.symbolAccum = new double[symbolsPerFrame][16][2];
		this.symbolBest = new byte[symbolsPerFrame];
		this.channelState = new int[channels];
		/* Reset all channel states */
		for(int i=0;i<channels;++i){
			this.channelState[i]=0;
		}
		/* Workspace buffers */
		this.bitBuf = new byte[frameBytes];
		this.payloadChars = new char[frameBytes];
		this.realPart = new double[fftSize];
		this.imagPart = new double[fftSize];
		this.cosTable = new double[fftSize / 2];
		this.sinTable = new double[fftSize / 2];		
		
		/* Log file */
		try {
			logStream = new FileOutputStream(getLogPath());
			// Opening without append truncates an existing file; on failure the stream stays null.
			dbLogStream = new FileOutputStream(getLogPath() + ".db.txt");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		logBuffer = new byte[1048576];
		logLength = 0;
		dbLogBuffer = new double[1048576];
		dbLogLength = 0;
		
		// Started last, once every buffer exists, because run() reads them.
		this.start();
	}

	private static String getLogPath() {
		File myDirectory = new File("/storage/sdcard0/log", "log");
		if (!myDirectory.exists()) {
			myDirectory.mkdirs();
		}
		File myFile = new File("/storage/sdcard0/log", "awm.log");
		if (myFile.exists()) {
			myFile.delete();
		}
		String myLogPath = myDirectory.getAbsolutePath() + "/awm.log";
		return myLogPath;
	}

	private synchronized void setPendingBytes(int value) {
		this.pendingBytes = value;
	}
	
	private synchronized void pushSamples(double[] samples, int sampleCount) {
		for (int i = 0; i < sampleCount; ++i) {
			this.ringBuffer[this.writePos++] = samples[i];
			// The writer never checks readPos; more than ringSize unread samples overwrite the
			// oldest ones.
			if (this.writePos >= this.ringSize)
				this.writePos = 0;
		}
	}
	
	private synchronized int accumulateSamples() {
		int r = 0;
		if (readPos <= writePos){
			r = writePos;
		} else{
			r = ringSize;
		}
			
		// Pass 0 copies and later passes add, so accumBuffer ends up holding the sum of two
		// consecutive 12288-sample windows.
		while (readPos < r) {
			/* passCount = 0 for copy, else for accumulate */
			if (passCount == 0) {
				accumBuffer[accumPos++] = ringBuffer[readPos++];
			} else {
				accumBuffer[accumPos++] += ringBuffer[readPos++];
			}
			/* end of ring buffer reached */
			if (readPos >= ringSize) {
				r = writePos;
				readPos = 0;
			}
			/* end of payload window */
			if(accumPos >= windowLength){
				/* final pass of the accumulation */
				if(++passCount >= requiredPasses){
					// Stops at the end of the final pass and leaves the remaining samples in the
					// ring for the next window.
					return 0;
				}
				/* if not completed, reset pointer to buffer start */
				accumPos = 0;
			}
		}
		
		return 0;
	}
	
	private synchronized long decodePayload() {
		long tmp = 0;
		// Big-endian: the first byte is most significant, e.g. 0x12, 0x34, 0x56 give 0x123456. The
		// 0xff mask drops the high bits a negative byte gains when cast to char.
		for (int i = 0; i < pendingBytes; ++i) {
			/* 8 bit lsl */
			tmp <<= 8;
			/* read byte */
			tmp |= (0xff & payloadChars[i]);
		}
		// Each found ID is returned once; with nothing pending the result is 0.
		pendingBytes = 0;
		return tmp;
	}
	
	public long ReadWMFromAudio(double[] samples, int sampleCount){
		pushSamples(samples, sampleCount);
		return decodePayload();
	}
	
	public void dblog_clear(){
		dbLogLength = 0;
	}
	
	public void dblog_msg(double[] samples, int sampleCount){
		// A batch that doesn't fit is dropped whole, not truncated.
		if (sampleCount < dbLogBuffer.length - dbLogLength) {
			for (int i = 0; i < sampleCount; ++i) {
				this.dbLogBuffer[this.dbLogLength + i] = samples[i];
			}
			dbLogLength += sampleCount;
		}
	}
	
	public void dblog_save_to_file(){
		if (dbLogStream == null) return;
		for(int i=0;i<dbLogLength;++i){
			try {
				dbLogStream.write(String.format("%.6f\r\n",this.dbLogBuffer[i]).getBytes());
				// Written after the last value. dbLogLength isn't reset, so a second save writes
				// the same values again.
				if(dbLogLength-1==i){
					dbLogStream.write(String.format("=== %d ===\r\n",dbLogLength).getBytes());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}						
		}
	}
	
	public void log_clear(){
		logLength = 0;
	}
	
	public void log_msg(String format, Object... args){
		String msg = String.format(format, args);
		byte[] bytes = msg.getBytes();
		int bytesLength = msg.length();
		// A message that doesn't fit is dropped whole.
		if(bytesLength < logBuffer.length - logLength){
			for(int i=0;i<bytesLength;++i){
				logBuffer[logLength + i] = bytes[i];
			}
			logLength += bytesLength;
		}
	}
	
	public void log_save_to_file(){
		if (logStream == null) return;
		try {
			logStream.write(logBuffer, 0, logLength);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void run() {		
	while (true) {			
			try {
				sleep(100);
			} catch (InterruptedException e) {
				try {
					if (logStream != null) logStream.close();
					if (dbLogStream != null) dbLogStream.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
			accumulateSamples();
			/* check for final pass */
			if(passCount < requiredPasses - 1)
				continue;
			/* if enough data will be available for processing */
			if(accumPos - consumedPos >= hopSize){
				/* Process data blocks */
				int availableSamples = accumPos - consumedPos;
				// Processing starts once passCount is 1, during the second pass. accumPos then
				// counts second-pass samples, so any block behind it holds both passes. E.g.
				// accumPos 3000 and consumedPos 0 give 2 blocks.
				int requiredDataBlockCount = availableSamples / this.hopSize;
				// Channel k reads 512 samples starting k * 512 into the 1024-sample hop, so both
				// reads stay inside the summed block.
				int blockOffset = this.hopSize / 2;
				for (int blk = 0; blk < requiredDataBlockCount; ++blk) {
					// Process stereo channels loop
					for (int k = 0; k < this.channels; ++k) {

						/*
						 * Preprocess double[] (real number) input to
						 * complex realPart/imagPart
						 */
						for (int i = 0; i < this.fftSize; ++i) {
							/* Real part */
							realPart[i] = accumBuffer[consumedPos + k * blockOffset + i];
							/* Imaginary part */
							imagPart[i] = 0.0f;
						}
						/*
						 * ========================= Start FFT
						 * =========================
						 */
						double c; /* cosine */
						double s; /* sine */
						double tr; /* temporary real */
						double ti; /* temporary imaginary */
						double ur; /* u-real */
						int ip; /* i-top */
						/* FFT Settings */
						int n = fftSize;
						// For n = 512, nBits ends at 9.
						int nBits = 0;
						/* Calculate size of n in bits */
						for (ip = 1; ip < n; ip <<= 1, ++nBits) {
						}
						/* Bit-Reverse the Input (sequence) */
						for (int i = 0; i < n; ++i) {
							int j = 0;
							ip = i;
							for (int b = 0; b < nBits; ++b) {
								j <<= 1;
								j += ip & 1;
								ip >>= 1;
							}
							if (j > i) {
								ur = realPart[i];
								realPart[i] = realPart[j];
								realPart[j] = ur;
								ur = imagPart[i];
								imagPart[i] = imagPart[j];
								imagPart[j] = ur;
							}
						}
						/* Initiate sin/cos tables (incremental) */
						ur = -2.0f * PI / n;
						// The twiddle tables come from repeated rotation by -2π/512, so entry i
						// holds cos and sin of -2π·i/512.
						c = Math.cos(ur);
						s = Math.sin(ur);
						/* Initial weights */
						cosTable[0] = 1.0f;
						sinTable[0] = 0.0f;
						for (int i = 1; i < n / 2; ++i) {
							cosTable[i] = c * cosTable[i - 1] - s * sinTable[i - 1];
							sinTable[i] = s * cosTable[i - 1] + c * sinTable[i - 1];
						}
						/* F(u)FT algorithm */
						for (int l = 2; l <= n; l <<= 1) {
							for (int i = 0; i < n; i += l) {
								for (int p = 0; p < l / 2; ++p) {
									int l0 = i + p;
									int l1 = i + p + l / 2;
									// Stride into the half-size tables: p * 512 / l, always below
									// 256.
									int j = p * n / l;
									/* Complex multiplication */
									tr = cosTable[j] * realPart[l1] - sinTable[j] * imagPart[l1];
									ti = cosTable[j] * imagPart[l1] + sinTable[j] * realPart[l1];
									/* Butterfly operations */
									realPart[l1] = realPart[l0] - tr;
									imagPart[l1] = imagPart[l0] - ti;
									realPart[l0] += tr;
									imagPart[l0] += ti;
								}
							}
						}
						/*
						 * ========================= End FFT
						 * =========================
						 */
						/* Shift-in symbols (FIFO) */
						int pl = historyHead[k];
						// pl is the slot written now; the head then advances and wraps at 72.
						++historyHead[k];
						if (historyHead[k] >= symbolsPerFrame * historyDepth)
							historyHead[k] = 0;
						/* Store 16 bins starting at binOffset (Re/Im) */
						for (int bin = 0, fftBin = binOffset; bin < 16; ++bin, ++fftBin) {
							// At 48000 Hz and 512 points a bin spans 93.75 Hz, so bins 192..207
							// cover 18000 to about 19406 Hz.
							historyBuf[k][pl][bin][0] = realPart[fftBin];
							historyBuf[k][pl][bin][1] = imagPart[fftBin];
						}
					}
					consumedPos += this.hopSize;
				} // End of data blocks
				// Running count of stored frames; it is reset only when an ID is found.
				totalFrames += requiredDataBlockCount;
				
				int foundBytes = 0;
				int aligned = 0;

				// Number of history frames to search
				int searchFrames = (totalFrames - requiredDataBlockCount) / symbolsPerFrame;

				// E.g. totalFrames 50 after 2 new blocks: (50 - 2) / 12 = 4 older frames are
				// searched, with a cap of 6.
				searchFrames = searchFrames > historyDepth ? historyDepth : searchFrames;
				
				
				for (int k = 0; k < channels && aligned == 0; ++k) {

					for (int n = 0; n < requiredDataBlockCount && aligned == 0; ++n) {

						// Local variables
						byte symbolBins, symbolValue;
						double symbolEnergy0, symbolEnergy1;
						/*
						 * ================================================ Start
						 * Symbol accumulation
						 * ================================================
						 */
						// Clear symbolAccum (pass 0)
						for (int sym = 0; sym < symbolsPerFrame; ++sym) {
							for (int bin = 0; bin < 16; ++bin) {
								for (int p = 0; p < 2; ++p) {
									symbolAccum[sym][bin][p] = 0.0f;
								}
							}
						}
						// Search history for valid symbols
						for (int g = 1; g <= searchFrames && n + g * symbolsPerFrame <= symbolsPerFrame * historyDepth && aligned == 0; ++g) {
							// The start of the frame g frames back, shifted by n so that each new
							// block is tried as a frame start. Each g adds one more older frame
							// onto symbolAccum.
							int h = historyHead[k] - n - g * symbolsPerFrame;
							symbolBins = 0;
							// Offset the search "head"
							for (int symbol = 0; symbol < symbolsPerFrame; ++symbol) {
								/*
								 * Read from history (assume frames in sync)
								 * Carefully wrap around ring buffer offset h
								 */
								int hHead = h + symbol;
								// hHead never reaches 72, so only negative values need wrapping.
								while (hHead < 0)
									hHead += symbolsPerFrame * historyDepth;
								/* Optimized argmax(|Y|^2) search, previous symbol kept if no bin has energy */
								symbolValue = symbolBest[symbolBins];
								symbolEnergy0 = 0.0f;
								/*
								 * Accumulate complex bins for best symbol search
								 */
								for (int bin = 0; bin < 16; ++bin) {
									symbolAccum[symbol][bin][0] += historyBuf[k][hHead][bin][0];
									symbolAccum[symbol][bin][1] += historyBuf[k][hHead][bin][1];
									/* Check for strongest bin */
									symbolEnergy1 = symbolAccum[symbol][bin][0] * symbolAccum[symbol][bin][0]
											+ symbolAccum[symbol][bin][1] * symbolAccum[symbol][bin][1];
									// Strict > keeps the previous best symbol when every bin is
									// zero.
									if (symbolEnergy1 > symbolEnergy0) {
										symbolEnergy0 = symbolEnergy1;
										symbolValue = (byte) bin;
									}
								}
								// Write to sequence
								symbolBest[symbolBins] = (symbolValue);
								symbolBins++;
							}// end of symbol

							/*
							 * ================================================
							 * End Symbol accumulation
							 * ================================================
							 */
							/*
							 * Start Read symbols from sequence
							 */
							/* half-byte grouping */
							for (int i = 0; i < payloadBytes + checkSumBytes; ++i) {
								// Two 4-bit symbols per byte, high nibble first: bytes 0..2 are
								// the check value and bytes 3..5 the payload.
								bitBuf[i] = (byte)((symbolBest[i << 1] << 4 & 0xf0) | (symbolBest[(i << 1) + 1] & 0xf));
							}
							/* Calculate CRC */
							/* initial CRC set to 0 */
							int cksum = 0;
							/* Offset payload buffer (skip CRC) */
							int offset = payloadBytes;
							/* Read checksum and payload */
							for (int i = checkSumBytes;; ++i) {
								/* check if end of payload reached */
								if (--offset < 0) {
									/* if available, compare the key with integer */
									if (bitBuf[0] == (byte) (cksum >>> 24) 
											&& bitBuf[1] == (byte) (cksum >> 16)
											&& bitBuf[2] == (byte) (cksum >> 8)) {
										 // The break only leaves the checksum loop; aligned stops
										 // the outer loops.
										 foundBytes = payloadBytes;
										/* if key-value sequence is valid. */
										aligned = 1;
										this.log_clear();
										this.log_msg("ID found: k=%d, n=%d, g=%d \r\n", k, n, g);
										this.log_save_to_file();
										break;
									}
									/* key not valid, try a different sequence */
									break;
								}
								/* Calculate CRC byte by byte */
								cksum ^= 0xff & bitBuf[i];
								for (int b = 0; b < 8; ++b) {
									cksum = cksum >> 1 ^ (((cksum & 0x1) != 0) ? 0xedb88320 : 0);
								}
							}
						}
					}
				}
				
				if (foundBytes == payloadBytes) {
					synchronized (this) {
					/* Clear payload chars */
					Arrays.fill(payloadChars, (char)0);
					/* Copy payload bytes into chars */
					for (int i = 0; i < payloadBytes; ++i)
						payloadChars[i] = (char)bitBuf[checkSumBytes + i];
					// Restarts the frame count, so the next search uses only frames stored after
					// this ID.
					totalFrames = 0;
					// Publishes the ID for the next ReadWMFromAudio call; a newer ID overwrites an
					// unread one.
					this.setPendingBytes(payloadBytes);
					}
				}

				// reset pointers, if there isn't enough space
				if (passCount >= requiredPasses && accumPos >= windowLength) {
					// windowLength is 12 hops, so by the time accumPos reaches it the block loop
					// has consumed every block. The history buffers are kept across this reset.
					passCount = 0;
					accumPos = 0;
					consumedPos = 0;
				}
			}
			
			
		}
	}
	
}
