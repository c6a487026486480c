package zallavo.IDTE.studi2011.telematico.parametri.libreria.util;

import java.lang.reflect.Array;

/**
 * Array con sostituzione di un intervallo; il risultato ha lo stesso tipo di componente
 * dell'originale (uno String[] resta String[]).
 */
public class MyArray {

	private Object[] array;

	public MyArray(Object[] array) {
		this.array = array;
	}

	/**
	 * Sostituisce gli elementi da <code>da</code> (compreso) ad <code>a</code> (escluso) con
	 * <code>inserire</code>.
	 * @return un nuovo MyArray con il risultato
	 */
	public MyArray replace(int da, int a, Object[] inserire) {
		Object[] risultato = (Object[]) Array.newInstance(array.getClass().getComponentType(), array.length - (a - da) + inserire.length);
		System.arraycopy(array, 0, risultato, 0, da);
		System.arraycopy(inserire, 0, risultato, da, inserire.length);
		System.arraycopy(array, a, risultato, da + inserire.length, array.length - a);
		return new MyArray(risultato);
	}

	public Object arrayValue() {
		return array;
	}
}
