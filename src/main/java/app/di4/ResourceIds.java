/*
 * Builds a fixed catalogue of int arrays of attribute ids. A single static initializer fills them
 * once, and no field is reassigned afterwards. Most arrays are literal lists written out in that
 * initializer. Eight are bound to arrays from the generated R.styleable class and share those
 * exact array objects. With styleable arrays an attribute is read by its position in the array, so
 * the order of values inside each array matters as much as the values themselves. The class has no
 * methods; its only state is the set of public static final references.
 */
package app.di4;

import com.mivaria.banking.R;

/** Styleable attribute id arrays. */
public final class ResourceIds {
	/**
	 * Every field declared from here on is final and gets exactly one assignment in the static
	 * block below. Java rejects the class if a declared final field is left unassigned there or is
	 * assigned twice, so any new field needs a matching assignment in that block.
	 */
	public static final int[] idsLowerA;
	public static final int[] idsLowerB;
	public static final int[] idsLowerC;
	public static final int[] idsLowerD;
	public static final int[] idsLowerE;
	public static final int[] idsLowerF;
	public static final int[] idsLowerG;
	public static final int[] idsLowerH;
	public static final int[] idsLowerI;
	public static final int[] idsLowerJ;
	public static final int[] idsLowerK;
	public static final int[] idsLowerL;
	public static final int[] idsLowerM;
	public static final int[] idsLowerN;
	public static final int[] idsLowerO;
	public static final int[] idsLowerP;
	public static final int[] idsLowerQ;
	public static final int[] idsLowerR;
	public static final int[] idsLowerS;
	public static final int[] idsLowerT;
	public static final int[] idsLowerU;
	public static final int[] idsLowerV;
	public static final int[] idsLowerW;
	public static final int[] idsLowerX;
	public static final int[] idsLowerY;
	public static final int[] idsLowerZ;
	public static final int[] idsUpperA;
	public static final int[] idsUpperB;
	public static final int[] idsUpperC;
	public static final int[] idsUpperD;
	public static final int[] idsUpperE;
	public static final int[] idsUpperF;
	public static final int[] idsUpperG;
	public static final int[] idsUpperH;
	public static final int[] idsUpperI;
	public static final int[] idsUpperJ;
	public static final int[] idsUpperK;
	public static final int[] idsUpperL;
	public static final int[] idsUpperM;
	public static final int[] idsUpperN;
	public static final int[] idsUpperO;
	public static final int[] idsUpperP;
	public static final int[] idsUpperQ;
	public static final int[] idsUpperR;
	public static final int[] idsUpperS;
	public static final int[] idsUpperT;
	public static final int[] idsUpperU;
	public static final int[] idsUpperV;
	public static final int[] idsUpperW;
	public static final int[] idsUpperX;
	public static final int[] idsUpperY;
	public static final int[] idsUpperZ;
	public static final int[] idsLowerA0;
	public static final int[] idsLowerB0;
	public static final int[] idsLowerC0;
	public static final int[] idsLowerD0;
	public static final int[] idsLowerE0;
	public static final int[] idsLowerF0;
	public static final int[] idsLowerG0;
	public static final int[] idsLowerH0;
	public static final int[] idsLowerI0;
	public static final int[] idsLowerJ0;
	public static final int[] idsLowerK0;
	public static final int[] idsLowerL0;
	public static final int[] idsLowerM0;
	public static final int[] idsLowerN0;
	public static final int[] idsLowerO0;
	public static final int[] idsLowerP0;
	public static final int[] idsLowerQ0;
	public static final int[] idsLowerR0;
	public static final int[] idsLowerS0;
	public static final int[] idsLowerT0;
	public static final int[] idsLowerU0;
	public static final int[] idsLowerV0;
	public static final int[] idsLowerW0;
	public static final int[] idsLowerX0;
	public static final int[] idsLowerY0;
	public static final int[] idsLowerZ0;
	public static final int[] idsUpperA0;
	public static final int[] idsUpperB0;
	public static final int[] idsUpperC0;
	public static final int[] idsUpperD0;
	public static final int[] idsUpperE0;
	public static final int[] idsUpperF0;
	public static final int[] idsUpperG0;
	public static final int[] idsUpperH0;
	public static final int[] idsUpperI0;
	public static final int[] idsUpperJ0;
	public static final int[] idsUpperK0;
	public static final int[] idsUpperL0;
	public static final int[] idsUpperM0;
	public static final int[] idsUpperN0;
	public static final int[] idsUpperO0;
	public static final int[] idsUpperP0;
	public static final int[] idsUpperQ0;
	public static final int[] idsUpperR0;
	public static final int[] idsUpperS0;
	public static final int[] idsUpperT0;
	public static final int[] idsUpperU0;
	public static final int[] idsUpperV0;
	public static final int[] idsUpperW0;
	public static final int[] idsUpperX0;
	public static final int[] idsUpperY0;
	public static final int[] idsUpperZ0;
	public static final int[] idsLowerA1;
	public static final int[] idsLowerB1;
	public static final int[] idsLowerC1;
	public static final int[] idsLowerD1;
	public static final int[] idsLowerE1;
	public static final int[] idsLowerF1;
	public static final int[] idsLowerG1;
	public static final int[] idsLowerH1;
	public static final int[] idsLowerI1;
	public static final int[] idsLowerJ1;
	public static final int[] idsLowerK1;
	public static final int[] idsLowerL1;
	public static final int[] idsLowerM1;
	public static final int[] idsLowerN1;
	public static final int[] idsLowerO1;
	public static final int[] idsLowerP1;
	public static final int[] idsLowerQ1;
	public static final int[] idsLowerR1;
	public static final int[] idsLowerS1;
	public static final int[] idsLowerT1;
	public static final int[] idsLowerU1;
	public static final int[] idsLowerV1;
	public static final int[] idsLowerW1;
	public static final int[] idsLowerX1;
	public static final int[] idsLowerY1;
	public static final int[] idsLowerZ1;
	public static final int[] idsUpperA1;
	public static final int[] idsUpperB1;
	public static final int[] idsUpperC1;
	public static final int[] idsUpperD1;
	public static final int[] idsUpperE1;
	public static final int[] idsUpperF1;
	public static final int[] idsUpperG1;
	public static final int[] idsUpperH1;
	public static final int[] idsUpperI1;
	public static final int[] idsUpperJ1;
	public static final int[] idsUpperK1;
	public static final int[] idsUpperL1;
	public static final int[] idsUpperM1;
	public static final int[] idsUpperN1;
	public static final int[] idsUpperO1;
	public static final int[] idsUpperP1;
	public static final int[] idsUpperQ1;
	public static final int[] idsUpperR1;
	public static final int[] idsUpperS1;
	public static final int[] idsUpperT1;
	public static final int[] idsUpperU1;
	public static final int[] idsUpperV1;
	public static final int[] idsUpperW1;
	public static final int[] idsUpperX1;
	public static final int[] idsUpperY1;
	public static final int[] idsUpperZ1;
	public static final int[] idsLowerA2;
	public static final int[] idsLowerB2;
	public static final int[] idsLowerC2;
	public static final int[] idsLowerD2;
	public static final int[] idsLowerE2;
	public static final int[] idsLowerF2;
	public static final int[] idsLowerG2;
	public static final int[] idsLowerH2;
	public static final int[] idsLowerI2;
	public static final int[] idsLowerJ2;
	public static final int[] idsLowerK2;
	public static final int[] idsLowerL2;
	public static final int[] idsLowerM2;
	public static final int[] idsLowerN2;
	public static final int[] idsLowerO2;
	public static final int[] idsLowerP2;
	public static final int[] idsLowerQ2;
	public static final int[] idsLowerR2;
	public static final int[] idsLowerS2;
	public static final int[] idsLowerT2;
	public static final int[] idsLowerU2;
	public static final int[] idsLowerV2;
	public static final int[] idsLowerW2;
	public static final int[] idsLowerX2;
	public static final int[] idsLowerY2;
	public static final int[] idsLowerZ2;
	public static final int[] idsUpperA2;
	public static final int[] idsUpperB2;
	public static final int[] idsUpperC2;
	public static final int[] idsUpperD2;
	public static final int[] idsUpperE2;
	public static final int[] idsUpperF2;
	public static final int[] idsUpperG2;
	public static final int[] idsUpperH2;
	public static final int[] idsUpperI2;
	public static final int[] idsUpperJ2;
	public static final int[] idsUpperK2;
	public static final int[] idsUpperL2;
	public static final int[] idsUpperM2;
	public static final int[] idsUpperN2;
	public static final int[] idsUpperO2;
	public static final int[] idsUpperP2;
	public static final int[] idsUpperQ2;
	public static final int[] idsUpperR2;
	public static final int[] idsUpperS2;
	public static final int[] idsUpperT2;
	public static final int[] idsUpperU2;
	public static final int[] idsUpperV2;
	public static final int[] idsUpperW2;
	public static final int[] idsUpperX2;
	public static final int[] idsUpperY2;
	public static final int[] idsUpperZ2;
	public static final int[] idsLowerA3;
	public static final int[] idsLowerB3;
	public static final int[] idsLowerC3;
	public static final int[] idsLowerD3;
	public static final int[] idsLowerE3;
	public static final int[] idsLowerF3;
	public static final int[] idsLowerG3;
	public static final int[] idsLowerH3;
	public static final int[] idsLowerI3;
	public static final int[] idsLowerJ3;
	public static final int[] idsLowerK3;
	public static final int[] idsLowerL3;
	public static final int[] idsLowerM3;
	public static final int[] idsLowerN3;
	public static final int[] idsLowerO3;
	public static final int[] idsLowerP3;
	public static final int[] idsLowerQ3;
	public static final int[] idsLowerR3;
	public static final int[] idsLowerS3;
	public static final int[] idsLowerT3;
	public static final int[] idsLowerU3;
	public static final int[] idsLowerV3;
	public static final int[] idsLowerW3;
	public static final int[] idsLowerX3;
	public static final int[] idsLowerY3;
	public static final int[] idsLowerZ3;
	public static final int[] idsUpperA3;
	public static final int[] idsUpperB3;
	public static final int[] idsUpperC3;
	public static final int[] idsUpperD3;
	public static final int[] idsUpperE3;
	public static final int[] idsUpperF3;
	public static final int[] idsUpperG3;
	public static final int[] idsUpperH3;
	public static final int[] idsUpperI3;
	public static final int[] idsUpperJ3;
	public static final int[] idsUpperK3;
	public static final int[] idsUpperL3;
	public static final int[] idsUpperM3;
	/**
	 * The eight fields from here through detailsItemAttributes hold no literal values. They are
	 * bound to R.styleable arrays, so their contents and order come from resource compilation, not
	 * from this class.
	 */
	public static final int[] fontStyleAttrs;
	public static final int[] quickActionButtonAttrs;
	public static final int[] exchangeRateComponentAttrs;
	public static final int[] RenriRiaCheckboxRowComponent;
	public static final int[] genericDatePickerAttrs;
	public static final int[] titledInputAttrs;
	public static final int[] immReviewFieldComponent;
	public static final int[] detailsItemAttributes;
	/**
	 * Declared after the eight R.styleable aliases and assigned last in the static block. No array
	 * is built from another field, so the order of declarations and assignments does not affect
	 * any value.
	 */
	public static final int[] idsUpperN3;
	static {
		// The static block runs once, the first time the class is initialized, and all arrays are
		// built before any field becomes visible. A thread that touches the class while another
		// thread is running the block waits for it to finish. This array has 29 entries in
		// ascending order, with 2130969867 at index 27. The same id is at index 2 in idsUpperA and
		// index 0 in idsUpperK0, so a position is only meaningful inside one array.
		idsLowerA = new int[] {
		2130968656,
		2130968663,
		2130968664,
		2130968919,
		2130968920,
		2130968921,
		2130968922,
		2130968923,
		2130968924,
		2130968970,
		2130969005,
		2130969006,
		2130969045,
		2130969167,
		2130969174,
		2130969181,
		2130969182,
		2130969186,
		2130969208,
		2130969234,
		2130969372,
		2130969504,
		2130969570,
		2130969592,
		2130969593,
		2130969727,
		2130969731,
		2130969867,
		2130969882 };
		// Single entry, so 0 is the only valid index. The same value 16842931 is the first entry
		// of idsUpperA0, idsLowerR2 and idsLowerX1, each at index 0.
		idsLowerB = new int[] { 16842931 };
		// Its only value, 16843071, is also the first entry of idsLowerG0, but it sits at index 11
		// in idsLowerT0.
		idsLowerC = new int[] { 16843071 };
		// Zero-length array, so any indexed read throws ArrayIndexOutOfBoundsException. idsLowerR,
		// idsLowerP1, idsLowerQ1 and idsLowerR1 are built the same way. Each new int[0] is a
		// separate object, so == between any two of them is false even though Arrays.equals is
		// true.
		idsLowerD = new int[0];
		// The first two values match idsLowerA at indexes 0 and 1. The last value, 2130969882, is
		// at index 28 in idsLowerA but at index 5 here, so positions cannot be carried over
		// between the two arrays.
		idsLowerE = new int[] {
		2130968656,
		2130968663,
		2130968854,
		2130969167,
		2130969731,
		2130969882 };
		idsLowerF = new int[] {
		2130969074,
		2130969214 };
		idsLowerG = new int[] {
		2130968616,
		2130968618 };
		// Five entries. The first value, 16842755, is also the only entry of idsUpperF0 and
		// idsUpperY0, and the first entry of idsUpperW0, idsUpperX0 and idsLowerI2.
		idsLowerH = new int[] {
		16842755,
		2130968579,
		2130968974,
		2130968975,
		2130969777 };
		idsLowerI = new int[] { 2130968633 };
		// Eight entries in ascending order, so the valid indexes are 0 to 7. The first value,
		// 16842994, is also the first entry of idsUpperA2, idsUpperB2 and idsUpperV2.
		idsLowerJ = new int[] {
		16842994,
		2130968719,
		2130968720,
		2130969361,
		2130969362,
		2130969498,
		2130969671,
		2130969674 };
		idsLowerK = new int[] { 2130968634 };
		// Holds the same six values in the same order as idsLowerH3, but the two are separate
		// objects. Editing one literal or writing into one array leaves the other unchanged.
		idsLowerL = new int[] {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533 };
		idsLowerM = new int[] {
		16842960,
		16843161 };
		// 16843161 is at index 0 here, at index 1 in idsLowerM, and is the only entry of
		// idsLowerI3. The other three values here are consecutive, 16843849 to 16843851, at
		// indexes 1 to 3.
		idsLowerN = new int[] {
		16843161,
		16843849,
		16843850,
		16843851 };
		// Eight entries. 2130969045 is at index 3 here. The same id appears in many other arrays,
		// for example at index 12 in idsLowerA and index 1 in idsUpperC.
		idsLowerO = new int[] {
		16842964,
		16843919,
		16844096,
		2130969045,
		2130969075,
		2130969351,
		2130969352,
		2130969717 };
		idsLowerP = new int[] {
		2130969711,
		2130969712,
		2130969714,
		2130969715 };
		idsLowerQ = new int[] {
		2130969344,
		2130969345,
		2130969346 };
		// A second zero-length array, separate from idsLowerD. Any index read throws.
		idsLowerR = new int[0];
		idsLowerS = new int[] {
		16843033,
		2130969699,
		2130969865,
		2130969866 };
		idsLowerT = new int[] {
		16843074,
		2130969861,
		2130969862,
		2130969863 };
		idsLowerU = new int[] {
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667 };
		// 22 entries. 2130969140 is at index 16 here but at index 12 in idsLowerQ3. Both arrays
		// end with 2130969781 and 2130969836, at indexes 20 and 21 here and 14 and 15 there.
		idsLowerV = new int[] {
		16842804,
		2130968650,
		2130968651,
		2130968652,
		2130968653,
		2130968654,
		2130969023,
		2130969024,
		2130969025,
		2130969026,
		2130969028,
		2130969029,
		2130969030,
		2130969031,
		2130969049,
		2130969107,
		2130969140,
		2130969149,
		2130969264,
		2130969354,
		2130969781,
		2130969836 };
		// The longest literal array, with 127 entries and valid indexes 0 to 126. Its values
		// ascend throughout, including the run 2130969357 to 2130969371 and the closing run
		// 2130969942 to 2130969951. Inserting a value anywhere moves every later entry up by one
		// index.
		idsLowerW = new int[] {
		16842839,
		16842926,
		2130968580,
		2130968581,
		2130968582,
		2130968583,
		2130968584,
		2130968585,
		2130968586,
		2130968587,
		2130968588,
		2130968589,
		2130968590,
		2130968591,
		2130968592,
		2130968594,
		2130968595,
		2130968596,
		2130968597,
		2130968598,
		2130968599,
		2130968600,
		2130968601,
		2130968602,
		2130968603,
		2130968604,
		2130968605,
		2130968606,
		2130968607,
		2130968608,
		2130968609,
		2130968610,
		2130968611,
		2130968612,
		2130968617,
		2130968620,
		2130968621,
		2130968622,
		2130968623,
		2130968649,
		2130968693,
		2130968712,
		2130968713,
		2130968714,
		2130968715,
		2130968716,
		2130968722,
		2130968723,
		2130968802,
		2130968811,
		2130968867,
		2130968868,
		2130968869,
		2130968871,
		2130968872,
		2130968873,
		2130968874,
		2130968891,
		2130968893,
		2130968904,
		2130968934,
		2130968995,
		2130969000,
		2130969001,
		2130969011,
		2130969016,
		2130969036,
		2130969037,
		2130969041,
		2130969042,
		2130969044,
		2130969181,
		2130969201,
		2130969357,
		2130969358,
		2130969359,
		2130969360,
		2130969363,
		2130969364,
		2130969365,
		2130969366,
		2130969367,
		2130969368,
		2130969369,
		2130969370,
		2130969371,
		2130969539,
		2130969540,
		2130969541,
		2130969569,
		2130969571,
		2130969602,
		2130969604,
		2130969605,
		2130969606,
		2130969634,
		2130969640,
		2130969642,
		2130969643,
		2130969686,
		2130969687,
		2130969744,
		2130969804,
		2130969806,
		2130969807,
		2130969808,
		2130969810,
		2130969811,
		2130969812,
		2130969813,
		2130969824,
		2130969825,
		2130969886,
		2130969887,
		2130969889,
		2130969890,
		2130969927,
		2130969942,
		2130969943,
		2130969944,
		2130969945,
		2130969946,
		2130969947,
		2130969948,
		2130969949,
		2130969950,
		2130969951 };
		// Three consecutive values, 2130968639 to 2130968641, so index i holds 2130968639 + i.
		idsLowerX = new int[] {
		2130968639,
		2130968640,
		2130968641 };
		idsLowerY = new int[] {
		16843534,
		2130969642 };
		// Twelve entries. The first value, 2130968657, is also the first entry of idsUpperD0.
		idsLowerZ = new int[] {
		2130968657,
		2130968667,
		2130968668,
		2130968670,
		2130968671,
		2130968672,
		2130969183,
		2130969184,
		2130969433,
		2130969516,
		2130969925,
		2130969926 };
		// Four entries, with 2130969176 at index 1 and 2130969867 at index 2. idsUpperI3 holds
		// just these two values, at indexes 0 and 1.
		idsUpperA = new int[] {
		2130969035,
		2130969176,
		2130969867,
		2130969916 };
		idsUpperB = new int[] {
		16843065,
		2130969172,
		2130969209,
		2130969459,
		2130969657,
		2130969662,
		2130969898,
		2130969901,
		2130969903 };
		idsUpperC = new int[] {
		2130968665,
		2130969045,
		2130969092,
		2130969093,
		2130969094,
		2130969095,
		2130969096,
		2130969175,
		2130969503,
		2130969530,
		2130969533,
		2130969534 };
		idsUpperD = new int[] {
		16843072,
		2130969228 };
		// 19 entries. Indexes 13 to 16 hold 2130969530, 2130969533, 2130969534 and 2130969538.
		// These are exactly the four entries of idsLowerM1, where they sit at indexes 0 to 3.
		idsUpperE = new int[] {
		16843039,
		16843040,
		16843840,
		2130968665,
		2130968679,
		2130968680,
		2130968681,
		2130968682,
		2130968683,
		2130968685,
		2130968686,
		2130968687,
		2130969158,
		2130969530,
		2130969533,
		2130969534,
		2130969538,
		2130969649,
		2130969652 };
		// idsUpperF through idsUpperL each hold a single id, so only index 0 is valid in each.
		// Their values all differ from one another.
		idsUpperF = new int[] { 2130968629 };
		idsUpperG = new int[] { 2130968749 };
		idsUpperH = new int[] { 2130968727 };
		idsUpperI = new int[] { 2130968728 };
		idsUpperJ = new int[] { 2130968729 };
		idsUpperK = new int[] { 2130968730 };
		idsUpperL = new int[] { 2130968731 };
		// Four entries. The first three are consecutive, 2130968732 to 2130968734, and the last
		// one, 2130968739, breaks that run.
		idsUpperM = new int[] {
		2130968732,
		2130968733,
		2130968734,
		2130968739 };
		// Six entries. The first three are consecutive, 2130968735 to 2130968737, and the next
		// value jumps to 2130968744.
		idsUpperN = new int[] {
		2130968735,
		2130968736,
		2130968737,
		2130968744,
		2130968771,
		2130968774 };
		idsUpperO = new int[] { 2130968743 };
		idsUpperP = new int[] { 2130968738 };
		// Ten entries with gaps between several neighbours, so no single offset formula maps an
		// index to its value.
		idsUpperQ = new int[] {
		2130968741,
		2130968742,
		2130968747,
		2130968748,
		2130968751,
		2130968752,
		2130968753,
		2130968755,
		2130968770,
		2130968776 };
		// idsUpperR through idsUpperW are all single-entry arrays. Only idsUpperS uses a value
		// below 2130968576.
		idsUpperR = new int[] { 2130968745 };
		idsUpperS = new int[] { 16843116 };
		idsUpperT = new int[] { 2130968754 };
		idsUpperU = new int[] { 2130968756 };
		idsUpperV = new int[] { 2130968758 };
		idsUpperW = new int[] { 2130968759 };
		// Two consecutive values, 2130968760 and 2130968761, at indexes 0 and 1.
		idsUpperX = new int[] {
		2130968760,
		2130968761 };
		idsUpperY = new int[] { 2130968778 };
		// 2130968775 is at index 1 here and also appears at index 10 in idsLowerA0.
		idsUpperZ = new int[] {
		2130968769,
		2130968775 };
		// Twelve entries. 16842927 at index 0 is also the first entry of idsLowerW1 and
		// idsLowerW3.
		idsLowerA0 = new int[] {
		16842927,
		2130968726,
		2130968740,
		2130968746,
		2130968757,
		2130968762,
		2130968763,
		2130968765,
		2130968772,
		2130968773,
		2130968775,
		2130968777 };
		// Two consecutive values, 2130968766 and 2130968767, followed by three single-entry arrays
		// with distinct values.
		idsLowerB0 = new int[] {
		2130968766,
		2130968767 };
		idsLowerC0 = new int[] { 2130968750 };
		idsLowerD0 = new int[] { 2130968768 };
		idsLowerE0 = new int[] { 2130968764 };
		idsLowerF0 = new int[] {
		2130969601,
		2130969655 };
		// 13 entries. Indexes 8, 9, 10, 11 and 12 hold 2130968925, 2130968926, 2130968928,
		// 2130968929 and 2130968931. idsUpperX2 holds the same five values at indexes 0, 1, 3, 4
		// and 6, because it also lists 2130968927 and 2130968930.
		idsLowerG0 = new int[] {
		16843071,
		16843072,
		2130968779,
		2130968780,
		2130968781,
		2130968783,
		2130968784,
		2130968785,
		2130968925,
		2130968926,
		2130968928,
		2130968929,
		2130968931 };
		// Ten consecutive values, so index i holds 2130968787 + i. For example, index 9 holds
		// 2130968796.
		idsLowerH0 = new int[] {
		2130968787,
		2130968788,
		2130968789,
		2130968790,
		2130968791,
		2130968792,
		2130968793,
		2130968794,
		2130968795,
		2130968796 };
		// Six entries, all of which also appear in idsLowerM3 and idsLowerN3 at other positions.
		// 2130969004 is at index 3 here but at index 5 there, because those arrays add 16843627
		// and 16843628 before it.
		idsLowerI0 = new int[] {
		16843247,
		16843248,
		16843249,
		2130969004,
		2130969737,
		2130969738 };
		idsLowerJ0 = new int[] {
		16843016,
		2130968799,
		2130968800,
		2130968801 };
		// 42 entries, with seven values below 2130968576 at indexes 0 to 6 and the rest above.
		// Index 41 holds 2130969842.
		idsLowerK0 = new int[] {
		16842804,
		16842901,
		16842904,
		16842923,
		16843039,
		16843087,
		16843237,
		2130968805,
		2130968806,
		2130968809,
		2130968810,
		2130968812,
		2130968813,
		2130968814,
		2130968816,
		2130968817,
		2130968818,
		2130968819,
		2130968820,
		2130968821,
		2130968822,
		2130968827,
		2130968828,
		2130968829,
		2130968831,
		2130968847,
		2130968848,
		2130968849,
		2130968850,
		2130968851,
		2130968852,
		2130968853,
		2130969062,
		2130969173,
		2130969187,
		2130969192,
		2130969618,
		2130969649,
		2130969652,
		2130969667,
		2130969826,
		2130969842 };
		// Seven entries. Its last two values, 2130969675 and 2130969677, also end idsUpperJ1 at
		// indexes 1 and 2, where its own index 4 value 2130969644 sits at index 1 in idsUpperJ1...
		// at index 0 is 2130968803 instead.
		idsLowerL0 = new int[] {
		2130968804,
		2130968823,
		2130968824,
		2130968825,
		2130969644,
		2130969675,
		2130969677 };
		idsLowerM0 = new int[] {
		2130969210,
		2130969212,
		2130969213 };
		idsLowerN0 = new int[] {
		2130968843,
		2130968846 };
		idsLowerO0 = new int[] {
		2130968844,
		2130969421,
		2130969646 };
		// 23 entries. Indexes 4 to 11 are the consecutive run 2130969077 to 2130969084. 2130969867
		// is at index 18.
		idsLowerP0 = new int[] {
		2130968858,
		2130968859,
		2130968860,
		2130968932,
		2130969077,
		2130969078,
		2130969079,
		2130969080,
		2130969081,
		2130969082,
		2130969083,
		2130969084,
		2130969091,
		2130969151,
		2130969437,
		2130969629,
		2130969631,
		2130969718,
		2130969867,
		2130969870,
		2130969871,
		2130969878,
		2130969885 };
		idsLowerQ0 = new int[] {
		2130969274,
		2130969275 };
		idsLowerR0 = new int[] {
		16843173,
		16843551,
		16844359,
		2130968630,
		2130969260 };
		idsLowerS0 = new int[] {
		16843015,
		2130968717,
		2130968724,
		2130968725 };
		// 124 entries. The first 27 values are below 2130968576, so 2130968635 lands at index 27
		// and 2130968674 at index 29. idsLowerX0 shares the same first 29 values and positions.
		// idsLowerY0 adds two more small values first, which moves each of those ids two places
		// later.
		idsLowerT0 = new int[] {
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130968635,
		2130968636,
		2130968674,
		2130968675,
		2130968676,
		2130968797,
		2130968912,
		2130968913,
		2130969022,
		2130969120,
		2130969121,
		2130969122,
		2130969123,
		2130969124,
		2130969125,
		2130969126,
		2130969127,
		2130969128,
		2130969129,
		2130969130,
		2130969131,
		2130969132,
		2130969134,
		2130969135,
		2130969136,
		2130969137,
		2130969138,
		2130969163,
		2130969276,
		2130969277,
		2130969278,
		2130969279,
		2130969280,
		2130969281,
		2130969282,
		2130969283,
		2130969284,
		2130969285,
		2130969286,
		2130969287,
		2130969288,
		2130969289,
		2130969290,
		2130969291,
		2130969292,
		2130969293,
		2130969294,
		2130969295,
		2130969296,
		2130969297,
		2130969298,
		2130969299,
		2130969300,
		2130969301,
		2130969302,
		2130969303,
		2130969304,
		2130969305,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969323,
		2130969324,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969337,
		2130969348,
		2130969492,
		2130969493,
		2130969547,
		2130969556,
		2130969562,
		2130969596,
		2130969597,
		2130969598,
		2130969906,
		2130969908,
		2130969910,
		2130969932 };
		// 115 entries. Its 25 small values differ from those in idsLowerT0, so 2130968674 lands at
		// index 25 here, against 29 in idsLowerT0 and idsLowerX0 and 31 in idsLowerY0.
		idsLowerU0 = new int[] {
		16842948,
		16842965,
		16842966,
		16842967,
		16842968,
		16842969,
		16842972,
		16842996,
		16842997,
		16842998,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843699,
		16843700,
		16843701,
		16843702,
		16843840,
		16844091,
		16844092,
		2130968674,
		2130968675,
		2130968676,
		2130968797,
		2130968835,
		2130968836,
		2130968837,
		2130968838,
		2130968839,
		2130968909,
		2130968912,
		2130968913,
		2130969120,
		2130969121,
		2130969122,
		2130969123,
		2130969124,
		2130969125,
		2130969126,
		2130969127,
		2130969128,
		2130969129,
		2130969130,
		2130969131,
		2130969132,
		2130969134,
		2130969135,
		2130969136,
		2130969137,
		2130969138,
		2130969163,
		2130969267,
		2130969276,
		2130969277,
		2130969278,
		2130969279,
		2130969280,
		2130969281,
		2130969282,
		2130969283,
		2130969284,
		2130969285,
		2130969286,
		2130969287,
		2130969288,
		2130969289,
		2130969290,
		2130969291,
		2130969292,
		2130969293,
		2130969294,
		2130969295,
		2130969296,
		2130969297,
		2130969298,
		2130969299,
		2130969300,
		2130969301,
		2130969302,
		2130969303,
		2130969304,
		2130969305,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969323,
		2130969324,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969337,
		2130969342,
		2130969348 };
		// Four consecutive values, 2130969607 to 2130969610, at indexes 0 to 3.
		idsLowerV0 = new int[] {
		2130969607,
		2130969608,
		2130969609,
		2130969610 };
		idsLowerW0 = new int[] {
		2130968917,
		2130969561 };
		// 108 entries. It matches idsLowerT0 up to index 32, but it omits 2130968913 and several
		// values in the 2130969279 to 2130969309 range. As a result, ids later in the array sit at
		// lower indexes here than in idsLowerT0.
		idsLowerX0 = new int[] {
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130968635,
		2130968636,
		2130968674,
		2130968675,
		2130968676,
		2130968797,
		2130968912,
		2130969022,
		2130969120,
		2130969121,
		2130969122,
		2130969123,
		2130969124,
		2130969125,
		2130969126,
		2130969127,
		2130969128,
		2130969129,
		2130969130,
		2130969131,
		2130969132,
		2130969134,
		2130969135,
		2130969136,
		2130969137,
		2130969138,
		2130969163,
		2130969276,
		2130969277,
		2130969278,
		2130969282,
		2130969286,
		2130969287,
		2130969288,
		2130969291,
		2130969292,
		2130969293,
		2130969294,
		2130969295,
		2130969296,
		2130969297,
		2130969298,
		2130969299,
		2130969300,
		2130969301,
		2130969302,
		2130969305,
		2130969310,
		2130969311,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969323,
		2130969324,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969337,
		2130969348,
		2130969492,
		2130969493,
		2130969494,
		2130969547,
		2130969556,
		2130969562,
		2130969596,
		2130969597,
		2130969598,
		2130969906,
		2130969908,
		2130969910,
		2130969932 };
		// 122 entries. It inserts 16843189 and 16843190 at indexes 13 and 14, which idsLowerT0 and
		// idsLowerX0 lack. It also omits some values both of them list, such as 2130969294 and
		// 2130969317.
		idsLowerY0 = new int[] {
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843189,
		16843190,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130968635,
		2130968636,
		2130968674,
		2130968675,
		2130968676,
		2130968797,
		2130968908,
		2130968912,
		2130968913,
		2130968990,
		2130969022,
		2130969120,
		2130969121,
		2130969122,
		2130969123,
		2130969124,
		2130969125,
		2130969126,
		2130969127,
		2130969128,
		2130969129,
		2130969130,
		2130969131,
		2130969132,
		2130969134,
		2130969135,
		2130969136,
		2130969137,
		2130969138,
		2130969163,
		2130969276,
		2130969277,
		2130969278,
		2130969279,
		2130969280,
		2130969281,
		2130969282,
		2130969283,
		2130969284,
		2130969285,
		2130969286,
		2130969287,
		2130969288,
		2130969289,
		2130969290,
		2130969291,
		2130969292,
		2130969293,
		2130969295,
		2130969296,
		2130969297,
		2130969298,
		2130969299,
		2130969300,
		2130969301,
		2130969302,
		2130969303,
		2130969304,
		2130969305,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969310,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969323,
		2130969324,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969337,
		2130969348,
		2130969492,
		2130969493,
		2130969547,
		2130969556,
		2130969562,
		2130969598,
		2130969908,
		2130969910 };
		// Two entries. 2130969716 at index 1 does not appear in any other literal array here.
		idsLowerZ0 = new int[] {
		2130969259,
		2130969716 };
		// Seven entries. It starts with 16842931, the only entry of idsLowerB. 2130969322,
		// 2130969335 and 2130969336 follow the run 2130969271 to 2130969273.
		idsUpperA0 = new int[] {
		16842931,
		2130969271,
		2130969272,
		2130969273,
		2130969322,
		2130969335,
		2130969336 };
		idsUpperB0 = new int[] { 2130969162 };
		// Eleven entries. Indexes 1 to 6 are the consecutive run 2130968964 to 2130968969. The
		// value 2130968970 is skipped, so index 7 holds 2130968971.
		idsUpperC0 = new int[] {
		2130968647,
		2130968964,
		2130968965,
		2130968966,
		2130968967,
		2130968968,
		2130968969,
		2130968971,
		2130968972,
		2130968973,
		2130969455 };
		// Eight entries. The pairs 2130969719/2130969720 and 2130969956/2130969957 are each
		// consecutive.
		idsUpperD0 = new int[] {
		2130968657,
		2130968689,
		2130968941,
		2130969648,
		2130969719,
		2130969720,
		2130969956,
		2130969957 };
		idsUpperE0 = new int[] {
		2130969252,
		2130969660,
		2130969672 };
		// Holds the same single value as idsUpperY0, but in a separate array object.
		idsUpperF0 = new int[] { 16842755 };
		// Twelve entries. The first six are consecutive, 16843250 to 16843255, so index i for i
		// from 0 to 5 holds 16843250 + i.
		idsUpperG0 = new int[] {
		16843250,
		16843251,
		16843252,
		16843253,
		16843254,
		16843255,
		2130968996,
		2130968997,
		2130968998,
		2130969002,
		2130969507,
		2130969572 };
		idsUpperH0 = new int[] {
		2130968645,
		2130968646,
		2130968673,
		2130968866,
		2130969027,
		2130969157,
		2130969685,
		2130969849 };
		// idsUpperI0, idsUpperJ0 and idsUpperK0 each wrap one id that also occurs inside larger
		// arrays. For example, 2130969867 is at index 27 of idsLowerA but at index 0 of
		// idsUpperK0.
		idsUpperI0 = new int[] { 2130969045 };
		idsUpperJ0 = new int[] { 2130969922 };
		idsUpperK0 = new int[] { 2130969867 };
		idsUpperL0 = new int[] {
		2130969104,
		2130969961 };
		idsUpperM0 = new int[] {
		2130968857,
		2130969045,
		2130969085,
		2130969173,
		2130969667,
		2130969673 };
		// Two consecutive values. idsUpperR0 holds only the first of them, 2130968677, so index 0
		// gives the same id in both arrays and index 1 exists only here.
		idsUpperN0 = new int[] {
		2130968677,
		2130968678 };
		idsUpperO0 = new int[] {
		2130968624,
		2130968625,
		2130969008,
		2130969009,
		2130969010,
		2130969108,
		2130969109,
		2130969255,
		2130969436,
		2130969663,
		2130969664,
		2130969665 };
		idsUpperP0 = new int[] {
		2130969270,
		2130969325,
		2130969326,
		2130969327,
		2130969338,
		2130969339,
		2130969340,
		2130969341,
		2130969343,
		2130969347 };
		// 17 entries. It shares 2130969618, 2130969649, 2130969652 and 2130969667 with idsLowerK0,
		// at indexes 12 to 15 here and 36 to 39 there.
		idsUpperQ0 = new int[] {
		16842766,
		2130968665,
		2130968666,
		2130968692,
		2130969045,
		2130969062,
		2130969097,
		2130969098,
		2130969173,
		2130969185,
		2130969435,
		2130969587,
		2130969618,
		2130969649,
		2130969652,
		2130969667,
		2130969920 };
		idsUpperR0 = new int[] { 2130968677 };
		idsUpperS0 = new int[] {
		2130969245,
		2130969355 };
		// Seven consecutive values, so index i holds 2130969141 + i, up to 2130969147 at index 6.
		idsUpperT0 = new int[] {
		2130969141,
		2130969142,
		2130969143,
		2130969144,
		2130969145,
		2130969146,
		2130969147 };
		// Ten entries. 2130969148 to 2130969150 are consecutive at indexes 6 to 8, and 2130969139
		// comes before them at index 5.
		idsUpperU0 = new int[] {
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130969139,
		2130969148,
		2130969149,
		2130969150,
		2130969915 };
		idsUpperV0 = new int[] {
		16843017,
		16843264,
		2130969152 };
		// idsUpperW0, idsUpperX0 and idsUpperY0 all start with 16842755. 16842961 is at index 2 in
		// idsUpperW0 but at index 1 in idsUpperX0, because idsUpperX0 has no 16842960.
		idsUpperW0 = new int[] {
		16842755,
		16842960,
		16842961 };
		idsUpperX0 = new int[] {
		16842755,
		16842961 };
		idsUpperY0 = new int[] { 16842755 };
		idsUpperZ0 = new int[] { 2130969156 };
		// Two entries. idsLowerB1, idsLowerC1 and idsLowerD1 that follow each hold one id.
		idsLowerA1 = new int[] {
		2130968578,
		2130969654 };
		idsLowerB1 = new int[] { 2130969017 };
		idsLowerC1 = new int[] { 2130968976 };
		idsLowerD1 = new int[] { 2130969645 };
		// Twelve entries, none above 2130968576. The last four are consecutive, 16844048 to
		// 16844051, at indexes 8 to 11.
		idsLowerE1 = new int[] {
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051 };
		// Two entries. 16843173 at index 0 also appears in idsLowerR0 and idsLowerO2.
		idsLowerF1 = new int[] {
		16843173,
		16844052 };
		// 14 entries. Indexes 6 to 9 hold the consecutive run 2130969202 to 2130969205.
		idsLowerG1 = new int[] {
		2130968632,
		2130968688,
		2130968711,
		2130968933,
		2130968959,
		2130969202,
		2130969203,
		2130969204,
		2130969205,
		2130969528,
		2130969620,
		2130969621,
		2130969624,
		2130969934 };
		idsLowerH1 = new int[] {
		2130968695,
		2130968991,
		2130969053,
		2130969186,
		2130969709,
		2130969867 };
		idsLowerI1 = new int[] {
		2130969217,
		2130969589,
		2130969637 };
		idsLowerJ1 = new int[] { 2130968982 };
		idsLowerK1 = new int[] {
		2130968992,
		2130969623,
		2130969879 };
		idsLowerL1 = new int[] {
		2130969512,
		2130969513,
		2130969514,
		2130969659 };
		idsLowerM1 = new int[] {
		2130969530,
		2130969533,
		2130969534,
		2130969538 };
		// 19 entries. Indexes 0 to 9 hold 16843551 to 16843560 in order. idsLowerZ3 lacks
		// 16843551, so each shared value sits one index lower there. For example, 2130969906 is at
		// index 16 here and at index 11 in idsLowerZ3.
		idsLowerN1 = new int[] {
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968963,
		2130969154,
		2130969492,
		2130969494,
		2130969906,
		2130969908,
		2130969910 };
		// 21 entries. It matches idsLowerT1 for the first 16, then ends with 2130969936 to
		// 2130969940. idsLowerT1 ends with 2130969935 to 2130969939, so 2130969936 is at index 16
		// here and index 17 there.
		idsLowerO1 = new int[] {
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968963,
		2130969154,
		2130969492,
		2130969494,
		2130969908,
		2130969910,
		2130969936,
		2130969937,
		2130969938,
		2130969939,
		2130969940 };
		// idsLowerP1, idsLowerQ1 and idsLowerR1 are three separate zero-length arrays. Any index
		// read on them throws.
		idsLowerP1 = new int[0];
		idsLowerQ1 = new int[0];
		idsLowerR1 = new int[0];
		// Twelve entries. Indexes 6 to 9 hold the consecutive run 2130969550 to 2130969553.
		idsLowerS1 = new int[] {
		2130968963,
		2130969022,
		2130969154,
		2130969257,
		2130969494,
		2130969547,
		2130969550,
		2130969551,
		2130969552,
		2130969553,
		2130969678,
		2130969908 };
		// 21 entries. See idsLowerO1: the two share their first 16 values and positions but differ
		// from index 16 on.
		idsLowerT1 = new int[] {
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130968963,
		2130969154,
		2130969492,
		2130969494,
		2130969908,
		2130969910,
		2130969935,
		2130969936,
		2130969937,
		2130969938,
		2130969939 };
		// 13 entries. Each of the last two triples, 2130969912 to 2130969914 and 2130969929 to
		// 2130969931, is consecutive.
		idsLowerU1 = new int[] {
		2130969154,
		2130969494,
		2130969495,
		2130969496,
		2130969518,
		2130969520,
		2130969521,
		2130969912,
		2130969913,
		2130969914,
		2130969929,
		2130969930,
		2130969931 };
		// 76 entries. It skips 2130969310 in the run that starts at 2130969276, so values from
		// 2130969311 onward sit one index earlier than a gap-free run would put them.
		idsLowerV1 = new int[] {
		16842948,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843701,
		16843702,
		2130968674,
		2130968675,
		2130968676,
		2130968797,
		2130968912,
		2130968913,
		2130969163,
		2130969276,
		2130969277,
		2130969278,
		2130969279,
		2130969280,
		2130969281,
		2130969282,
		2130969283,
		2130969284,
		2130969285,
		2130969286,
		2130969287,
		2130969288,
		2130969289,
		2130969290,
		2130969291,
		2130969292,
		2130969293,
		2130969294,
		2130969295,
		2130969296,
		2130969297,
		2130969298,
		2130969299,
		2130969300,
		2130969301,
		2130969302,
		2130969303,
		2130969304,
		2130969305,
		2130969306,
		2130969307,
		2130969308,
		2130969309,
		2130969311,
		2130969312,
		2130969313,
		2130969314,
		2130969315,
		2130969316,
		2130969317,
		2130969318,
		2130969319,
		2130969320,
		2130969321,
		2130969323,
		2130969324,
		2130969328,
		2130969329,
		2130969330,
		2130969331,
		2130969332,
		2130969333,
		2130969334,
		2130969337,
		2130969348,
		2130969434,
		2130969439,
		2130969458,
		2130969462 };
		// Nine entries. It starts with 16842927 and 16842948, which also begin other arrays such
		// as idsLowerA0 and idsLowerT0.
		idsLowerW1 = new int[] {
		16842927,
		16842948,
		16843046,
		16843047,
		16843048,
		2130969006,
		2130969014,
		2130969452,
		2130969666 };
		// Four entries. 16842996 and 16842997 at indexes 1 and 2 also appear early in idsLowerT0,
		// at indexes 3 and 4.
		idsLowerX1 = new int[] {
		16842931,
		16842996,
		16842997,
		16843137 };
		idsLowerY1 = new int[] {
		2130969207,
		2130969211 };
		idsLowerZ1 = new int[] {
		16843436,
		16843437 };
		// Five entries. Its first four values are exactly idsLowerG2 in the same order, so indexes
		// 0 to 3 give the same ids in both. Index 4, 2130969922, exists only here and is also the
		// only entry of idsUpperJ0.
		idsUpperA1 = new int[] {
		16842930,
		16843256,
		2130969064,
		2130969065,
		2130969922 };
		idsUpperB1 = new int[] {
		2130968832,
		2130969199,
		2130969200 };
		// 17 consecutive values, so index i holds 2130969375 + i. For example, index 5 holds
		// 2130969380 and index 16 holds 2130969391.
		idsUpperC1 = new int[] {
		2130969375,
		2130969376,
		2130969377,
		2130969378,
		2130969379,
		2130969380,
		2130969381,
		2130969382,
		2130969383,
		2130969384,
		2130969385,
		2130969386,
		2130969387,
		2130969388,
		2130969389,
		2130969390,
		2130969391 };
		idsUpperD1 = new int[] { 2130969443 };
		idsUpperE1 = new int[] {
		2130969159,
		2130969440,
		2130969442,
		2130969549 };
		idsUpperF1 = new int[] {
		2130968658,
		2130968659,
		2130968660,
		2130968661 };
		// Six consecutive values, 2130969393 to 2130969398, at indexes 0 to 5.
		idsUpperG1 = new int[] {
		2130969393,
		2130969394,
		2130969395,
		2130969396,
		2130969397,
		2130969398 };
		// Single entry. The same value, 16843296, is at index 2 of idsUpperT2.
		idsUpperH1 = new int[] { 16843296 };
		// 21 entries. 16843191 to 16843194 at indexes 1 to 4 also open idsUpperL1 at indexes 0 to
		// 3.
		idsUpperI1 = new int[] {
		16842964,
		16843191,
		16843192,
		16843193,
		16843194,
		16843237,
		2130968665,
		2130968666,
		2130968941,
		2130969045,
		2130969186,
		2130969188,
		2130969189,
		2130969190,
		2130969193,
		2130969194,
		2130969618,
		2130969649,
		2130969652,
		2130969719,
		2130969720 };
		idsUpperJ1 = new int[] {
		2130968803,
		2130969644,
		2130969677 };
		idsUpperK1 = new int[] {
		16843277,
		2130968977,
		2130968978,
		2130968979,
		2130968980,
		2130969510,
		2130969603,
		2130969958,
		2130969959,
		2130969960 };
		idsUpperL1 = new int[] {
		16843191,
		16843192,
		16843193,
		16843194,
		2130969226,
		2130969238,
		2130969239,
		2130969246,
		2130969247,
		2130969251 };
		idsUpperM1 = new int[] {
		16843237,
		2130968782,
		2130968805,
		2130968807,
		2130968808,
		2130968809,
		2130969618,
		2130969649,
		2130969652,
		2130969713,
		2130969719,
		2130969720 };
		// Holds the same two values as idsUpperP1 in a separate array object. Its second value,
		// 2130969921, is also the only entry of idsLowerL3.
		idsUpperN1 = new int[] {
		2130968724,
		2130969921 };
		idsUpperO1 = new int[] {
		2130969007,
		2130969012,
		2130969013,
		2130969015 };
		idsUpperP1 = new int[] {
		2130968724,
		2130969921 };
		idsUpperQ1 = new int[] {
		2130969649,
		2130969652 };
		// Differs from idsUpperS1 only at index 0 (16843958 here, 16842804 there). Indexes 1 and 2
		// give the same ids in both arrays.
		idsUpperR1 = new int[] {
		16843958,
		16844159,
		2130969354 };
		idsUpperS1 = new int[] {
		16842804,
		16844159,
		2130969354 };
		idsUpperT1 = new int[] {
		2130968845,
		2130969258 };
		idsUpperU1 = new int[] {
		2130969503,
		2130969728,
		2130969869 };
		// Six entries. idsUpperW1 contains all six, but 16843156 is at index 2 here and index 4
		// there.
		idsUpperV1 = new int[] {
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232 };
		// 23 entries. Indexes 5 to 11 mostly climb by one, but 16843232 is missing, so 16843233
		// sits at index 7.
		idsUpperW1 = new int[] {
		16842754,
		16842766,
		16842960,
		16843014,
		16843156,
		16843230,
		16843231,
		16843233,
		16843234,
		16843235,
		16843236,
		16843237,
		16843375,
		2130968593,
		2130968613,
		2130968615,
		2130968631,
		2130968918,
		2130969193,
		2130969194,
		2130969517,
		2130969658,
		2130969892 };
		idsUpperX1 = new int[] {
		16842926,
		16843052,
		16843053,
		16843054,
		16843055,
		16843056,
		16843057,
		2130969586,
		2130969721 };
		// Six consecutive values, 2130969463 to 2130969468, so index i holds 2130969463 + i.
		idsUpperY1 = new int[] {
		2130969463,
		2130969464,
		2130969465,
		2130969466,
		2130969467,
		2130969468 };
		idsUpperZ1 = new int[] {
		2130968635,
		2130968636,
		2130969022,
		2130969491,
		2130969493,
		2130969547,
		2130969596,
		2130969597,
		2130969598,
		2130969908 };
		// Eight consecutive values, so index i holds 2130969481 + i, up to 2130969488 at index 7.
		idsLowerA2 = new int[] {
		2130969481,
		2130969482,
		2130969483,
		2130969484,
		2130969485,
		2130969486,
		2130969487,
		2130969488 };
		idsLowerB2 = new int[] {
		2130969519,
		2130969522 };
		// 25 entries. Indexes 13 to 17 hold 2130969819 to 2130969823, and indexes 18 to 21 hold
		// 2130969837 to 2130969840.
		idsLowerC2 = new int[] {
		16842901,
		16842902,
		16842903,
		16842904,
		16842927,
		16843087,
		16843108,
		16843692,
		16844085,
		2130968690,
		2130968691,
		2130969625,
		2130969819,
		2130969820,
		2130969821,
		2130969822,
		2130969823,
		2130969837,
		2130969838,
		2130969839,
		2130969840,
		2130969843,
		2130969844,
		2130969845,
		2130969846 };
		idsLowerD2 = new int[] {
		2130968642,
		2130968962,
		2130969267,
		2130969469,
		2130969492,
		2130969668 };
		idsLowerE2 = new int[] {
		2130968981,
		2130969268 };
		idsLowerF2 = new int[] {
		2130969778,
		2130969779,
		2130969780 };
		idsLowerG2 = new int[] {
		16842930,
		16843256,
		2130969064,
		2130969065 };
		idsLowerH2 = new int[] {
		16842960,
		2130968994,
		2130969063,
		2130969073,
		2130969265,
		2130969563,
		2130969564,
		2130969565,
		2130969566,
		2130969567,
		2130969616 };
		// Four entries. 16842755 at index 0 matches the start of idsLowerH.
		idsLowerI2 = new int[] {
		16842755,
		16843245,
		2130968644,
		2130969515 };
		idsLowerJ2 = new int[] {
		16844014,
		2130968579,
		2130969456,
		2130969919 };
		// idsLowerK2 through idsLowerN2 each hold one id, so only index 0 is valid in each.
		idsLowerK2 = new int[] { 2130969703 };
		idsLowerL2 = new int[] { 2130969500 };
		idsLowerM2 = new int[] { 2130968983 };
		idsLowerN2 = new int[] { 2130969161 };
		idsLowerO2 = new int[] {
		16843093,
		16843097,
		16843173,
		2130969392,
		2130969649 };
		// 14 entries. 2130969251 at index 11 also appears in idsUpperL1 at index 9 and in
		// idsLowerR2 at index 24.
		idsLowerP2 = new int[] {
		2130968665,
		2130969045,
		2130969224,
		2130969225,
		2130969230,
		2130969231,
		2130969235,
		2130969236,
		2130969237,
		2130969249,
		2130969250,
		2130969251,
		2130969263,
		2130969453 };
		idsLowerQ2 = new int[] {
		2130969166,
		2130969233,
		2130969454 };
		// 34 entries. Indexes 16 to 22 hold the run 2130969238 to 2130969244, and indexes 29 to 32
		// hold 2130969722 to 2130969725.
		idsLowerR2 = new int[] {
		16842931,
		16842964,
		16842973,
		16843039,
		2130968696,
		2130969012,
		2130969013,
		2130969033,
		2130969045,
		2130969166,
		2130969225,
		2130969227,
		2130969229,
		2130969230,
		2130969231,
		2130969232,
		2130969238,
		2130969239,
		2130969240,
		2130969241,
		2130969242,
		2130969243,
		2130969244,
		2130969248,
		2130969251,
		2130969253,
		2130969453,
		2130969649,
		2130969652,
		2130969722,
		2130969723,
		2130969724,
		2130969725,
		2130969893 };
		idsLowerS2 = new int[] {
		16842753,
		16842960,
		2130969622 };
		idsLowerT2 = new int[] { 2130969683 };
		idsLowerU2 = new int[] {
		2130968842,
		2130969776 };
		// 19 entries. Indexes 11 to 15 hold 2130969694 to 2130969698, and the last three,
		// 2130969894 to 2130969896, are consecutive.
		idsLowerV2 = new int[] {
		2130968648,
		2130969018,
		2130969019,
		2130969020,
		2130969353,
		2130969430,
		2130969438,
		2130969497,
		2130969508,
		2130969524,
		2130969619,
		2130969694,
		2130969695,
		2130969696,
		2130969697,
		2130969698,
		2130969894,
		2130969895,
		2130969896 };
		idsLowerW2 = new int[] {
		2130969218,
		2130969219,
		2130969350 };
		idsLowerX2 = new int[] {
		16843126,
		16843465,
		2130969527 };
		idsLowerY2 = new int[] { 2130969710 };
		// 36 entries. 2130969867 is at index 34, next to last.
		idsLowerZ2 = new int[] {
		16842754,
		16842765,
		16842766,
		16842994,
		16843233,
		16843238,
		16843240,
		16843241,
		16843242,
		16843243,
		16843244,
		16843245,
		16843246,
		16843491,
		16844124,
		16844129,
		2130968626,
		2130968628,
		2130968986,
		2130968989,
		2130969050,
		2130969052,
		2130969153,
		2130969186,
		2130969191,
		2130969223,
		2130969256,
		2130969266,
		2130969525,
		2130969555,
		2130969641,
		2130969656,
		2130969676,
		2130969736,
		2130969867,
		2130969941 };
		// Holds the same four values as idsUpperB2 below, in a separate array object.
		idsUpperA2 = new int[] {
		16842994,
		16843049,
		16843050,
		2130968627 };
		idsUpperB2 = new int[] {
		16842994,
		16843049,
		16843050,
		2130968627 };
		idsUpperC2 = new int[] {
		16843239,
		2130969215,
		2130969526 };
		idsUpperD2 = new int[] {
		16843039,
		16843040,
		2130969434,
		2130969439 };
		// 16 entries. Indexes 4 to 12 hold the consecutive run 2130969574 to 2130969582.
		idsUpperE2 = new int[] {
		2130968798,
		2130968999,
		2130969038,
		2130969043,
		2130969574,
		2130969575,
		2130969576,
		2130969577,
		2130969578,
		2130969579,
		2130969580,
		2130969581,
		2130969582,
		2130969639,
		2130969742,
		2130969743 };
		idsUpperF2 = new int[] {
		2130969206,
		2130969626 };
		idsUpperG2 = new int[] { 2130969511 };
		// Five entries, each also found in idsLowerT0 at much later indexes. For example,
		// 2130969932 is at index 4 here and index 123 there.
		idsUpperH2 = new int[] {
		16842972,
		16843551,
		2130969310,
		2130969492,
		2130969932 };
		idsUpperI2 = new int[] { 2130969421 };
		idsUpperJ2 = new int[] {
		2130969460,
		2130969924 };
		idsUpperK2 = new int[] {
		2130968915,
		2130968916,
		2130969499 };
		idsUpperL2 = new int[] { 2130969155 };
		idsUpperM2 = new int[] {
		2130969529,
		2130969537 };
		// Twelve entries. Indexes 3 to 7 hold 2130969099 to 2130969103.
		idsUpperN2 = new int[] {
		16842948,
		16842987,
		16842993,
		2130969099,
		2130969100,
		2130969101,
		2130969102,
		2130969103,
		2130969269,
		2130969617,
		2130969684,
		2130969700 };
		idsUpperO2 = new int[] {
		2130968960,
		2130969739 };
		idsUpperP2 = new int[] {
		2130969627,
		2130969923 };
		idsUpperQ2 = new int[] {
		2130968961,
		2130968991,
		2130969867 };
		idsUpperR2 = new int[] { 2130969216 };
		idsUpperS2 = new int[] { 2130968684 };
		// 17 entries. 16843296 at index 2 is the only value of idsUpperH1.
		idsUpperT2 = new int[] {
		16842970,
		16843039,
		16843296,
		16843364,
		2130968847,
		2130968907,
		2130968984,
		2130969160,
		2130969196,
		2130969266,
		2130969599,
		2130969600,
		2130969632,
		2130969633,
		2130969726,
		2130969735,
		2130969933 };
		idsUpperU2 = new int[] {
		2130969254,
		2130969441,
		2130969883 };
		idsUpperV2 = new int[] {
		16842994,
		16843062,
		2130968619,
		2130969457,
		2130969638,
		2130969669,
		2130969918 };
		// Ten entries. The run starts at 2130968936 but skips 2130968941, so index i holds
		// 2130968936 + i only for i from 0 to 4. Index 5 holds 2130968942.
		idsUpperW2 = new int[] {
		2130968936,
		2130968937,
		2130968938,
		2130968939,
		2130968940,
		2130968942,
		2130968943,
		2130968944,
		2130968945,
		2130968946 };
		// Eleven entries. Indexes 0 to 6 are consecutive, 2130968925 to 2130968931, so five of
		// them line up with idsLowerG0 at different positions.
		idsUpperX2 = new int[] {
		2130968925,
		2130968926,
		2130968927,
		2130968928,
		2130968929,
		2130968930,
		2130968931,
		2130969649,
		2130969652,
		2130969719,
		2130969720 };
		idsUpperY2 = new int[] {
		2130968721,
		2130968897,
		2130969628 };
		// 22 entries. Indexes 9 to 13 hold 2130969850 to 2130969854, and 2130969898 to 2130969900
		// sit at indexes 18 to 20.
		idsUpperZ2 = new int[] {
		16842766,
		16842788,
		16843078,
		16843486,
		16843487,
		2130969164,
		2130969165,
		2130969261,
		2130969262,
		2130969850,
		2130969851,
		2130969852,
		2130969853,
		2130969854,
		2130969858,
		2130969859,
		2130969860,
		2130969864,
		2130969898,
		2130969899,
		2130969900,
		2130969902 };
		// Three consecutive values, 2130969680 to 2130969682.
		idsLowerA3 = new int[] {
		2130969680,
		2130969681,
		2130969682 };
		idsLowerB3 = new int[] {
		16843039,
		2130968614,
		2130968637,
		2130968662,
		2130968665,
		2130968666,
		2130969045,
		2130969431 };
		idsLowerC3 = new int[] {
		16842930,
		16843126,
		16843131,
		16843362,
		2130969570 };
		idsLowerD3 = new int[] {
		2130969588,
		2130969635,
		2130969636 };
		// Seven entries, ending with 2130969689 to 2130969692 at indexes 3 to 6. idsLowerF3 ends
		// with the same four values at indexes 1 to 4.
		idsLowerE3 = new int[] {
		2130968840,
		2130969105,
		2130969106,
		2130969689,
		2130969690,
		2130969691,
		2130969692 };
		idsLowerF3 = new int[] {
		2130969557,
		2130969689,
		2130969690,
		2130969691,
		2130969692 };
		idsLowerG3 = new int[] {
		16842960,
		2130968914 };
		// Same values and order as idsLowerL, but a separate array object.
		idsLowerH3 = new int[] {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533 };
		idsLowerI3 = new int[] { 16843161 };
		idsLowerJ3 = new int[] { 2130968985 };
		idsLowerK3 = new int[] {
		16843044,
		16843045,
		16843074,
		2130969670,
		2130969693,
		2130969740,
		2130969741,
		2130969745,
		2130969855,
		2130969856,
		2130969857,
		2130969897,
		2130969904,
		2130969905 };
		idsLowerL3 = new int[] { 2130969921 };
		// Same ten values as idsLowerN3 in a separate array object. Its values at indexes 0 to 2
		// and 5 to 7 are exactly idsLowerI0.
		idsLowerM3 = new int[] {
		16843247,
		16843248,
		16843249,
		16843627,
		16843628,
		2130969004,
		2130969737,
		2130969738,
		2130969746,
		2130969747 };
		idsLowerN3 = new int[] {
		16843247,
		16843248,
		16843249,
		16843627,
		16843628,
		2130969004,
		2130969737,
		2130969738,
		2130969746,
		2130969747 };
		idsLowerO3 = new int[] {
		16842754,
		16842994,
		16843087 };
		// 26 entries. The first 22 are the consecutive run 2130969748 to 2130969769. The values
		// then skip 2130969770 and 2130969772, so index 22 holds 2130969771 and indexes 23 to 25
		// hold 2130969773 to 2130969775.
		idsLowerP3 = new int[] {
		2130969748,
		2130969749,
		2130969750,
		2130969751,
		2130969752,
		2130969753,
		2130969754,
		2130969755,
		2130969756,
		2130969757,
		2130969758,
		2130969759,
		2130969760,
		2130969761,
		2130969762,
		2130969763,
		2130969764,
		2130969765,
		2130969766,
		2130969767,
		2130969768,
		2130969769,
		2130969771,
		2130969773,
		2130969774,
		2130969775 };
		// 16 entries. Indexes 0 to 3 are consecutive, 16842901 to 16842904, and 16842905 is
		// skipped before 16842906.
		idsLowerQ3 = new int[] {
		16842901,
		16842902,
		16842903,
		16842904,
		16842906,
		16842907,
		16843105,
		16843106,
		16843107,
		16843108,
		16843692,
		16844165,
		2130969140,
		2130969149,
		2130969781,
		2130969836 };
		idsLowerR3 = new int[] {
		16842901,
		16842902,
		16842903,
		16843087,
		16843105,
		16843106,
		16843107,
		16843108,
		16843692,
		2130968690,
		2130968691,
		2130969827,
		2130969837,
		2130969838 };
		idsLowerS3 = new int[] { 2130969831 };
		// 65 entries. Indexes 5 to 15 hold the consecutive run 2130968700 to 2130968710.
		idsLowerT3 = new int[] {
		16842766,
		16842906,
		16843039,
		16843071,
		16843088,
		2130968700,
		2130968701,
		2130968702,
		2130968703,
		2130968704,
		2130968705,
		2130968706,
		2130968707,
		2130968708,
		2130968709,
		2130968710,
		2130968951,
		2130968953,
		2130968954,
		2130968955,
		2130968956,
		2130968957,
		2130969054,
		2130969055,
		2130969056,
		2130969057,
		2130969058,
		2130969059,
		2130969066,
		2130969067,
		2130969068,
		2130969069,
		2130969070,
		2130969071,
		2130969072,
		2130969076,
		2130969168,
		2130969169,
		2130969170,
		2130969171,
		2130969177,
		2130969178,
		2130969179,
		2130969180,
		2130969542,
		2130969543,
		2130969544,
		2130969545,
		2130969546,
		2130969558,
		2130969559,
		2130969560,
		2130969583,
		2130969584,
		2130969585,
		2130969649,
		2130969652,
		2130969704,
		2130969705,
		2130969706,
		2130969707,
		2130969708,
		2130969732,
		2130969733,
		2130969734 };
		idsLowerU3 = new int[] {
		16842804,
		2130969060,
		2130969061 };
		idsLowerV3 = new int[] { 2130969868 };
		// 30 entries. 2130968919 to 2130968924 sit at indexes 5 to 10 here but at 3 to 8 in
		// idsLowerA. 2130969867 is at index 21.
		idsLowerW3 = new int[] {
		16842927,
		16843072,
		2130968718,
		2130968855,
		2130968856,
		2130968919,
		2130968920,
		2130968921,
		2130968922,
		2130968923,
		2130968924,
		2130969372,
		2130969373,
		2130969432,
		2130969453,
		2130969501,
		2130969502,
		2130969570,
		2130969727,
		2130969729,
		2130969730,
		2130969867,
		2130969872,
		2130969873,
		2130969874,
		2130969875,
		2130969876,
		2130969877,
		2130969880,
		2130969881 };
		idsLowerX3 = new int[] {
		16842804,
		16842904,
		16842965,
		16842998,
		16843071,
		16843072,
		16843087,
		2130968665 };
		idsLowerY3 = new int[] {
		2130968993,
		2130969195,
		2130969884 };
		// Twelve entries; see idsLowerN1 for how its indexes sit one place lower than the shared
		// values there.
		idsLowerZ3 = new int[] {
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130969906 };
		// Eleven entries. It shares 16842960, 2130969039, 2130969489, 2130969547 and 2130969907
		// with idsUpperH3, at different indexes there.
		idsUpperA3 = new int[] {
		16842960,
		2130968655,
		2130968910,
		2130968911,
		2130969039,
		2130969268,
		2130969489,
		2130969547,
		2130969701,
		2130969907,
		2130969909 };
		idsUpperB3 = new int[] {
		2130969349,
		2130969532,
		2130969536 };
		idsUpperC3 = new int[] {
		2130968914,
		2130969612,
		2130969613,
		2130969614,
		2130969615 };
		idsUpperD3 = new int[] {
		16842752,
		16842970,
		2130969531,
		2130969535,
		2130969847 };
		idsUpperE3 = new int[] {
		16842964,
		2130968665,
		2130968666 };
		idsUpperF3 = new int[] { 16842948 };
		idsUpperG3 = new int[] {
		16842960,
		16842994,
		16842995 };
		idsUpperH3 = new int[] {
		16842960,
		2130968576,
		2130968577,
		2130968841,
		2130969039,
		2130969197,
		2130969198,
		2130969489,
		2130969494,
		2130969523,
		2130969547,
		2130969647,
		2130969907,
		2130969917,
		2130969928 };
		idsUpperI3 = new int[] {
		2130969176,
		2130969867 };
		idsUpperJ3 = new int[] {
		2130969021,
		2130969661 };
		// Seven entries. It skips 2130968951, so 2130968952 sits at index 4 and 2130968957 at
		// index 5.
		idsUpperK3 = new int[] {
		2130968947,
		2130968948,
		2130968949,
		2130968950,
		2130968952,
		2130968957,
		2130968958 };
		idsUpperL3 = new int[] { 2130968909 };
		// Eight consecutive values, so index i holds 2130969444 + i, up to 2130969451 at index 7.
		idsUpperM3 = new int[] {
		2130969444,
		2130969445,
		2130969446,
		2130969447,
		2130969448,
		2130969449,
		2130969450,
		2130969451 };
		// Assigns the reference, not a copy, so this field and R.styleable.FontStyle are the same
		// array object, and a write through either is seen through both. Reading R.styleable here
		// initializes that nested class during this block. The next seven lines bind their fields
		// the same way.
		fontStyleAttrs = R.styleable.FontStyle;
		quickActionButtonAttrs = R.styleable.QuickActionButtonV2;
		exchangeRateComponentAttrs = R.styleable.ExchangeRateComponent;
		RenriRiaCheckboxRowComponent = R.styleable.RenriRiaCheckboxRow;
		genericDatePickerAttrs = R.styleable.GenericDatePicker;
		titledInputAttrs = R.styleable.TitledInput;
		immReviewFieldComponent = R.styleable.ImmReviewField;
		detailsItemAttributes = R.styleable.DetailsItem;
		// Assigned after the R.styleable bindings. Its seven entries ascend, and only
		// 2130969590/2130969591 and 2130969594/2130969595 are consecutive pairs.
		idsUpperN3 = new int[] {
		2130969003,
		2130969590,
		2130969591,
		2130969594,
		2130969595,
		2130969702,
		2130969841 };
	}
}
