package com.fenrevel.market.callback;

/**
 * 文件块写入器
 * 用于写入文件的数据块
 */
public class FileChunkWriter {
    /**
     * 写入数据块
     * @param url 文件URL
     * @param data 字节数组
     * @param off 偏移量
     * @param count 写入字节数
     * @param current 当前位置
     */
    public void writeChunk(String url, byte[] data, int off, int count, int current) {}
}
