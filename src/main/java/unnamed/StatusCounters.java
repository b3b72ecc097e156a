/*
 * Holds twelve counter handlers and 195 public int fields, all starting at zero. Each handler is
 * built with this instance and null as its constructor arguments. The class declares no methods,
 * so the fields change only through code outside it that holds a reference, such as the handlers.
 * No method or lock guards any of this state.
 */
package unnamed;

public final class StatusCounters {
	/**
	 * Elements are built in declaration order during construction, so index 0 holds the first
	 * handler and index 11 the twelfth; any index outside 0 to 11 throws
	 * ArrayIndexOutOfBoundsException. Passing this from a field initializer hands each handler the
	 * instance while it is still being constructed. The field is public and non-final, so callers
	 * can replace single elements or the whole array.
	 */
	public CounterHandler[] handlers = {
		new FirstCounterHandler(this, null),
		new SecondCounterHandler(this, null),
		new ThirdCounterHandler(this, null),
		new FourthCounterHandler(this, null),
		new FifthCounterHandler(this, null),
		new SixthCounterHandler(this, null),
		new SeventhCounterHandler(this, null),
		new EighthCounterHandler(this, null),
		new NinthCounterHandler(this, null),
		new TenthCounterHandler(this, null),
		new EleventhCounterHandler(this, null),
		new TwelfthCounterHandler(this, null)
	};
	/**
	 * First group of 26 fields, one per uppercase letter with no suffix. Like every field below,
	 * each starts at 0 and, being an int, wraps from 2147483647 to -2147483648 if raised one
	 * higher.
	 */
	public int countUpperA;
	public int countUpperB;
	public int countUpperC;
	public int countUpperD;
	public int countUpperE;
	public int countUpperF;
	public int countUpperG;
	public int countUpperH;
	public int countUpperI;
	public int countUpperJ;
	public int countUpperK;
	public int countUpperL;
	public int countUpperM;
	public int countUpperN;
	public int countUpperO;
	public int countUpperP;
	public int countUpperQ;
	public int countUpperR;
	public int countUpperS;
	public int countUpperT;
	public int countUpperU;
	public int countUpperV;
	public int countUpperW;
	public int countUpperX;
	public int countUpperY;
	public int countUpperZ;
	/**
	 * Lowercase group of 26 fields with no suffix, matching the uppercase group above letter for
	 * letter.
	 */
	public int countLowerA;
	public int countLowerB;
	public int countLowerC;
	public int countLowerD;
	public int countLowerE;
	public int countLowerF;
	public int countLowerG;
	public int countLowerH;
	public int countLowerI;
	public int countLowerJ;
	public int countLowerK;
	public int countLowerL;
	public int countLowerM;
	public int countLowerN;
	public int countLowerO;
	public int countLowerP;
	public int countLowerQ;
	public int countLowerR;
	public int countLowerS;
	public int countLowerT;
	public int countLowerU;
	public int countLowerV;
	public int countLowerW;
	public int countLowerX;
	public int countLowerY;
	public int countLowerZ;
	/**
	 * The groups with suffix 0 repeat the same layout: 26 uppercase fields, then 26 lowercase
	 * fields.
	 */
	public int countUpperA0;
	public int countUpperB0;
	public int countUpperC0;
	public int countUpperD0;
	public int countUpperE0;
	public int countUpperF0;
	public int countUpperG0;
	public int countUpperH0;
	public int countUpperI0;
	public int countUpperJ0;
	public int countUpperK0;
	public int countUpperL0;
	public int countUpperM0;
	public int countUpperN0;
	public int countUpperO0;
	public int countUpperP0;
	public int countUpperQ0;
	public int countUpperR0;
	public int countUpperS0;
	public int countUpperT0;
	public int countUpperU0;
	public int countUpperV0;
	public int countUpperW0;
	public int countUpperX0;
	public int countUpperY0;
	public int countUpperZ0;
	public int countLowerA0;
	public int countLowerB0;
	public int countLowerC0;
	public int countLowerD0;
	public int countLowerE0;
	public int countLowerF0;
	public int countLowerG0;
	public int countLowerH0;
	public int countLowerI0;
	public int countLowerJ0;
	public int countLowerK0;
	public int countLowerL0;
	public int countLowerM0;
	public int countLowerN0;
	public int countLowerO0;
	public int countLowerP0;
	public int countLowerQ0;
	public int countLowerR0;
	public int countLowerS0;
	public int countLowerT0;
	public int countLowerU0;
	public int countLowerV0;
	public int countLowerW0;
	public int countLowerX0;
	public int countLowerY0;
	public int countLowerZ0;
	/**
	 * The groups with suffix 1 follow the same 26 plus 26 layout as those with suffix 0.
	 */
	public int countUpperA1;
	public int countUpperB1;
	public int countUpperC1;
	public int countUpperD1;
	public int countUpperE1;
	public int countUpperF1;
	public int countUpperG1;
	public int countUpperH1;
	public int countUpperI1;
	public int countUpperJ1;
	public int countUpperK1;
	public int countUpperL1;
	public int countUpperM1;
	public int countUpperN1;
	public int countUpperO1;
	public int countUpperP1;
	public int countUpperQ1;
	public int countUpperR1;
	public int countUpperS1;
	public int countUpperT1;
	public int countUpperU1;
	public int countUpperV1;
	public int countUpperW1;
	public int countUpperX1;
	public int countUpperY1;
	public int countUpperZ1;
	public int countLowerA1;
	public int countLowerB1;
	public int countLowerC1;
	public int countLowerD1;
	public int countLowerE1;
	public int countLowerF1;
	public int countLowerG1;
	public int countLowerH1;
	public int countLowerI1;
	public int countLowerJ1;
	public int countLowerK1;
	public int countLowerL1;
	public int countLowerM1;
	public int countLowerN1;
	public int countLowerO1;
	public int countLowerP1;
	public int countLowerQ1;
	public int countLowerR1;
	public int countLowerS1;
	public int countLowerT1;
	public int countLowerU1;
	public int countLowerV1;
	public int countLowerW1;
	public int countLowerX1;
	public int countLowerY1;
	public int countLowerZ1;
	/**
	 * The uppercase group with suffix 2 stops at M, so it has only 13 fields, while its lowercase
	 * partner below runs the full 26 from a to z.
	 */
	public int countUpperA2;
	public int countUpperB2;
	public int countUpperC2;
	public int countUpperD2;
	public int countUpperE2;
	public int countUpperF2;
	public int countUpperG2;
	public int countUpperH2;
	public int countUpperI2;
	public int countUpperJ2;
	public int countUpperK2;
	public int countUpperL2;
	public int countUpperM2;
	public int countLowerA2;
	public int countLowerB2;
	public int countLowerC2;
	public int countLowerD2;
	public int countLowerE2;
	public int countLowerF2;
	public int countLowerG2;
	public int countLowerH2;
	public int countLowerI2;
	public int countLowerJ2;
	public int countLowerK2;
	public int countLowerL2;
	public int countLowerM2;
	public int countLowerN2;
	public int countLowerO2;
	public int countLowerP2;
	public int countLowerQ2;
	public int countLowerR2;
	public int countLowerS2;
	public int countLowerT2;
	public int countLowerU2;
	public int countLowerV2;
	public int countLowerW2;
	public int countLowerX2;
	public int countLowerY2;
	/**
	 * Last field. All of these are plain non-volatile ints, so a write made on one thread is
	 * guaranteed visible on another only through some external synchronization.
	 */
	public int countLowerZ2;
}
