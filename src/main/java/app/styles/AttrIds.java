/*
 * Holds fixed tables of int values as public static final arrays that other code can read without
 * creating an instance, since every member is static. Each non-empty array lists distinct values
 * in strictly ascending order. Several arrays are zero-length, and many values recur across
 * arrays. The class has no behaviour of its own, so the only thing that matters is each array's
 * contents and the position of each value within it.
 */
package app.styles;

// Attribute resource id arrays.
public final class AttrIds {
	/**
	 * The final modifier fixes only which array each field refers to, not the elements. Any code
	 * holding one of these references can overwrite a slot, and every other reader would then see
	 * the changed value, so treat the contents as read-only. Inserting or removing a value shifts
	 * the index of every later value in that array, and the ascending order shared by all the
	 * arrays should be kept when editing.
	 */
	public static final int[] attrIdsA=new int[]{
		2130968949, 2130968951};
		/**
		 * A zero-length array: its length is 0 and any index access throws
		 * ArrayIndexOutOfBoundsException. Code looping over it simply does nothing. Each empty
		 * initializer creates its own array object, so two empty fields compare unequal with ==
		 * even though Arrays.equals reports them equal.
		 */
		public static final int[] attrIdsB=new int[]{
			};
			public static final int[] attrIdsC=new int[]{
			16842931};
			/**
			 * The single value here also opens attrIdsCapA and appears in attrIdsCapL and
			 * attrIdsCapN. Changing it in one place does not update those copies.
			 */
			public static final int[] attrIdsD=new int[]{
			16843071};
			public static final int[] attrIdsE=new int[]{
			};
			public static final int[] attrIdsF=new int[]{
			2130968640, 2130968641, 2130968742, 2130968922, 2130969214, 2130969294};
			public static final int[] attrIdsG=new int[]{
			2130968866, 2130968952};
			public static final int[] attrIdsH=new int[]{
			};
			/**
			 * Same six values in the same order as attrIdsGroupN, yet held in a separate array
			 * object. Arrays.equals treats the two as equal while == does not, and a write to one
			 * leaves the other untouched.
			 */
			public static final int[] attrIdsI=new int[]{
			16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
			public static final int[] attrIdsJ=new int[]{
			16842960, 16843161};
			public static final int[] attrIdsK=new int[]{
			16843161, 16843849, 16843850, 16843851};
			public static final int[] attrIdsL=new int[]{
			16842964, 16843919, 16844096, 2130968859, 2130968867, 2130969035};
			public static final int[] attrIdsM=new int[]{
			2130969201, 2130969202, 2130969203, 2130969204};
			public static final int[] attrIdsN=new int[]{
			2130969033, 2130969034};
			public static final int[] attrIdsO=new int[]{
			16843033, 2130969198, 2130969282, 2130969283};
			public static final int[] attrIdsP=new int[]{
			16843074, 2130969279, 2130969280, 2130969281};
			public static final int[] attrIdsQ=new int[]{
			16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
			public static final int[] attrIdsR=new int[]{
			};
			public static final int[] attrIdsS=new int[]{
			};
			/**
			 * Thirteen consecutive values, from 2130968619 up to 2130968631 with no gaps. The
			 * value at index i is therefore 2130968619 + i; for example, index 12 gives
			 * 2130968631.
			 */
			public static final int[] attrIdsT=new int[]{
			2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968631};
			public static final int[] attrIdsU=new int[]{
			};
			public static final int[] attrIdsV=new int[]{
			2130968643, 2130968875, 2130968876, 2130968877, 2130968878, 2130968929};
			public static final int[] attrIdsW=new int[]{
			};
			public static final int[] attrIdsX=new int[]{
			2130968649, 2130968650, 2130968652, 2130968653};
			public static final int[] attrIdsY=new int[]{
			2130968614};
			public static final int[] attrIdsZ=new int[]{
			2130969139, 2130969169};
			/**
			 * Starts with the same two low values, 16843071 and 16843072, that also appear in
			 * attrIdsCapL and attrIdsCapN. It then continues with two separate ascending runs of
			 * larger values.
			 */
			public static final int[] attrIdsCapA=new int[]{
			16843071, 16843072, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775};
			public static final int[] attrIdsCapB=new int[]{
			};
			public static final int[] attrIdsCapC=new int[]{
			2130968692, 2130968707, 2130968708, 2130968709, 2130969189, 2130969190};
			public static final int[] attrIdsCapD=new int[]{
			2130968727, 2130968728, 2130968729, 2130968730};
			public static final int[] attrIdsCapE=new int[]{
			2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724};
			public static final int[] attrIdsCapF=new int[]{
			};
			public static final int[] attrIdsCapG=new int[]{
			2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798};
			public static final int[] attrIdsCapH=new int[]{
			};
			public static final int[] attrIdsCapI=new int[]{
			2130968978, 2130968979};
			public static final int[] attrIdsCapJ=new int[]{
			16843173, 16843551, 2130968615};
			public static final int[] attrIdsCapK=new int[]{
			16843015, 2130968674, 2130968681, 2130968682};
			/**
			 * Shares its long run of larger values with attrIdsCapN, but the two arrays differ at
			 * the edges. This one includes 2130968761 and ends with 2130969032, neither of which
			 * appears in attrIdsCapN. Both arrays skip 2130969021 in the middle of the run.
			 */
			public static final int[] attrIdsCapL=new int[]{
			16842948, 16843039, 16843040, 16843071, 16843072, 2130968646, 2130968647, 2130968690, 2130968761, 2130968762, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969032};
			public static final int[] attrIdsCapM=new int[]{
			2130968763, 2130968861};
			public static final int[] attrIdsCapN=new int[]{
			16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968646, 2130968647, 2130968690, 2130968762, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029};
			public static final int[] attrIdsCapO=new int[]{
			2130968970, 2130969205};
			/**
			 * Holds 2130969021, 2130969030 and 2130969031, which fall in the gaps of the long runs
			 * in attrIdsCapL and attrIdsCapN. Its first value, 16842931, is also the sole entry of
			 * attrIdsC.
			 */
			public static final int[] attrIdsCapP=new int[]{
			16842931, 2130968975, 2130968976, 2130968977, 2130969021, 2130969030, 2130969031};
			/**
			 * Thirty-two consecutive values from 2130968799 to 2130968830. Index i holds
			 * 2130968799 + i, so index 31 is the last entry.
			 */
			public static final int[] attrIdsCapQ=new int[]{
			2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830};
			public static final int[] attrIdsCapR=new int[]{
			2130968658, 2130968659};
			public static final int[] attrIdsCapS=new int[]{
			};
			public static final int[] attrIdsCapT=new int[]{
			2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898};
			public static final int[] attrIdsCapU=new int[]{
			};
			public static final int[] attrIdsCapV=new int[]{
			2130968648};
			public static final int[] attrIdsCapW=new int[]{
			2130968965, 2130969037};
			public static final int[] attrIdsCapX=new int[]{
			2130968901};
			public static final int[] attrIdsCapY=new int[]{
			2130968911};
			public static final int[] attrIdsCapZ=new int[]{
			2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909};
			public static final int[] attrIdsAltA=new int[]{
			};
			public static final int[] attrIdsAltB=new int[]{
			2130968912};
			public static final int[] attrIdsAltC=new int[]{
			16843017, 16843264, 2130968915};
			/**
			 * The values here are a superset of attrIdsAltE, which omits only the middle entry,
			 * 16842960. The same 16842960 also opens attrIdsJ and attrIdsExtraA.
			 */
			public static final int[] attrIdsAltD=new int[]{
			16842755, 16842960, 16842961};
			/**
			 * Two entries, each also found in attrIdsAltD, kept as an independent array object.
			 */
			public static final int[] attrIdsAltE=new int[]{
			16842755, 16842961};
			public static final int[] attrIdsAltF=new int[]{
			};
			public static final int[] attrIdsAltG=new int[]{
			16843173, 16844052};
			public static final int[] attrIdsAltH=new int[]{
			16842948};
			public static final int[] attrIdsAltI=new int[]{
			};
			public static final int[] attrIdsAltJ=new int[]{
			16842931, 16842996, 16842997, 16843137};
			public static final int[] attrIdsAltK=new int[]{
			16843436, 16843437};
			public static final int[] attrIdsAltL=new int[]{
			2130968715, 2130968945, 2130968946};
			/**
			 * Sixteen consecutive values from 2130969056 to 2130969071. Index i holds 2130969056 +
			 * i.
			 */
			public static final int[] attrIdsAltM=new int[]{
			2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071};
			public static final int[] attrIdsAltN=new int[]{
			};
			public static final int[] attrIdsAltO=new int[]{
			2130969207, 2130969208};
			public static final int[] attrIdsAltP=new int[]{
			};
			public static final int[] attrIdsAltQ=new int[]{
			2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156};
			public static final int[] attrIdsAltR=new int[]{
			16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
			public static final int[] attrIdsAltS=new int[]{
			};
			public static final int[] attrIdsAltT=new int[]{
			};
			public static final int[] attrIdsAltU=new int[]{
			};
			public static final int[] attrIdsAltV=new int[]{
			2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136};
			public static final int[] attrIdsAltW=new int[]{
			16843126, 16843465, 2130969096};
			public static final int[] attrIdsAltX=new int[]{
			2130969200};
			public static final int[] attrIdsAltY=new int[]{
			2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081};
			public static final int[] attrIdsAltZ=new int[]{
			2130968777, 2130968921, 2130968956, 2130969337};
			public static final int[] attrIdsGroupA=new int[]{
			2130969097, 2130969100};
			public static final int[] attrIdsGroupB=new int[]{
			};
			public static final int[] attrIdsGroupC=new int[]{
			2130969306};
			public static final int[] attrIdsGroupD=new int[]{
			2130968916, 2130969117, 2130969118, 2130969157, 2130969295};
			public static final int[] attrIdsGroupE=new int[]{
			2130968953};
			public static final int[] attrIdsGroupF=new int[]{
			2130968651};
			public static final int[] attrIdsGroupG=new int[]{
			};
			public static final int[] attrIdsGroupH=new int[]{
			2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187};
			public static final int[] attrIdsGroupI=new int[]{
			2130969144};
			public static final int[] attrIdsGroupJ=new int[]{
			2130968678, 2130968757, 2130969158};
			public static final int[] attrIdsGroupK=new int[]{
			2130969191, 2130969192};
			public static final int[] attrIdsGroupL=new int[]{
			16843039, 2130968859, 2130969084};
			public static final int[] attrIdsGroupM=new int[]{
			16842930, 16843126, 16843131, 16843362, 2130969120};
			public static final int[] attrIdsGroupN=new int[]{
			16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
			/**
			 * A single value that also sits in attrIdsJ and at the head of attrIdsK.
			 */
			public static final int[] attrIdsGroupO=new int[]{
			16843161};
			public static final int[] attrIdsGroupP=new int[]{
			};
			public static final int[] attrIdsGroupQ=new int[]{
			};
			public static final int[] attrIdsGroupR=new int[]{
			16842754, 16842994, 16843087};
			/**
			 * Twenty-five values from 2130969220 to 2130969245, with 2130969242 absent. Up to
			 * index 21 the value is 2130969220 + i; from index 22 on, each value is one higher
			 * than that formula gives. For example, index 22 holds 2130969243.
			 */
			public static final int[] attrIdsGroupS=new int[]{
			2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969243, 2130969244, 2130969245};
			public static final int[] attrIdsGroupT=new int[]{
			};
			public static final int[] attrIdsGroupU=new int[]{
			};
			public static final int[] attrIdsGroupV=new int[]{
			16842804, 2130968862, 2130968863};
			public static final int[] attrIdsGroupW=new int[]{
			2130968618, 2130968716, 2130968843};
			public static final int[] attrIdsGroupX=new int[]{
			};
			public static final int[] attrIdsGroupY=new int[]{
			16842752, 16842970, 2130969098, 2130969099, 2130969274};
			public static final int[] attrIdsGroupZ=new int[]{
			16842964, 2130968643, 2130968644};
			/**
			 * Begins with 16842960, the same value that heads attrIdsJ and appears in attrIdsAltD,
			 * attrIdsAltR and attrIdsCapN.
			 */
			public static final int[] attrIdsExtraA=new int[]{
			16842960, 16842994, 16842995};
			/**
			 * Three values, 2130969307 to 2130969309. Together with attrIdsGroupC's 2130969306
			 * just below and attrIdsExtraC just above, they form one unbroken numeric range split
			 * across three arrays.
			 */
			public static final int[] attrIdsExtraB=new int[]{
			2130969307, 2130969308, 2130969309};
			/**
			 * Thirteen consecutive values from 2130969310 to 2130969322, continuing directly after
			 * the last entry of attrIdsExtraB. Index i holds 2130969310 + i, so index 12 gives
			 * 2130969322.
			 */
			public static final int[] attrIdsExtraC=new int[]{
			2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322};
}
