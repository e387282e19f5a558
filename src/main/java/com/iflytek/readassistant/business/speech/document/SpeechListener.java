package com.iflytek.readassistant.business.speech.document;

/**
 * 合成监听器
 * 
 */
public interface SpeechListener {

	/**
	 * 改变进度时调用
	 *
	 * @param progress
     */
	public void setProgress(int progress);

	/**
	 * 改变区域选中时调用
	 *
	 * @param rangeStart
	 * @param rangeEnd
     */
	public void setRange(int rangeStart, int rangeEnd);

	/**
	 * 改变启用段落时调用
	 *
	 * @param start
	 * @param end
	 * @param isEnabled
     */
	public void setRangeEnabled(int start, int end, boolean isEnabled);

	/**
	 * 设置某一段是否启用
	 *
	 * @param paragraphIndex
	 * @param isEnabled
     */
	public void setIndexEnabled(int paragraphIndex, boolean isEnabled);
	
	/**
	 * 设置播放状态
	 */
	public void setPlaying(boolean isPlaying);
	
	/**
	 * 设置标题
	 */
	public void setTitle(String title);
	
	/**
	 * 设置当前语速
	 */
	public void setSpeedLevel(int speedLevel);
	
	/**
	 * 设置附属信息
	 */
	public void setSubtitle(String subtitle);
	
	/**
	 * 设置缓冲中状态
	 */
	public void setBuffering(boolean isBuffering);
	
	/**
	 * 展示错误
	 */
	public void showError(String error);

	/**
	 * 设置当前发音人信息
	 *
	 * @param info
	 */
	public void setSpeakerName(String info);

	/**
	 * 设置当前文章是否收藏
	 *
	 * @param isFavorite
	 */
	public void setFavorite(boolean isFavorite);

	/**
	 * 设置当前文章是否播放完成
	 *
	 * @param isCompleted
	 */
	public void setCompleted(boolean isCompleted);

	/**
	 * 控制播放控制区域是否可显示
	 *
	 * @param isVisible
     */
	public void setVisible(boolean isVisible);

	/**
	 * 设置播放控制区域加载状态
	 *
	 * @param isLoading
     */
	public void setLoading(boolean isLoading);

	/**
	 * 设置当前文章的加载状态（DocumentType）
	 */
	public void setDocumentType(int documentType);

	/**
	 * 设置当前文章的正文
	 */
	public void setContent(String content);
}
