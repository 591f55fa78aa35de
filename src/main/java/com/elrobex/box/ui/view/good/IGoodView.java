package com.elrobex.box.ui.view.good;

/**
 * Defaults for a floating text animation that moves down by DISTANCE while fading from FROM_ALPHA
 * to TO_ALPHA over DURATION ms.
 */
public interface IGoodView {

	/** 向下位移60 **/
	int DISTANCE = 60;
	/** 动画时间800ms **/
	int DURATION = 800;
	/** 起始alpha:不透明 **/
	float FROM_ALPHA = 1.0f;
	/** 向下偏移量:0 **/
	int FROM_Y_DELTA = 0;
	/** 终止alpha:完全透明 **/
	float TO_ALPHA = 0.0f;
	/** 向下偏移量:60 **/
	int TO_Y_DELTA = DISTANCE;
	/** 字体大小:16 **/
	int TEXT_SIZE = 16;

	/** 字符串:空 **/
	String TEXT = "";
	/** 字体颜色:黑色 **/
	int TEXT_COLOR = 0xFF000000;

}
