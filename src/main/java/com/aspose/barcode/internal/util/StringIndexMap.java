package com.aspose.barcode.internal.util;

/**
 * 使用开放寻址法，只支持get
 * Supports low-allocation maps of unique string keys to distinct indices. Intended for cases where there
 * is not dynamic update of keys.
 */
public final class StringIndexMap {

    /**
     * The array passed in is kept as is; each key's index is its position in this array.
     */
    private final String[] keys;

    private final Entry[] buckets;
    private final int mask;

    /**
     * 最大容量2^30
     */
    private static final int MAX_CAPACITY = 1 << 30;
    private static final int HALF_MAX_CAPACITY = MAX_CAPACITY / 2;

    /**
     * 创建一个特定大小的map，
     * 要求keys数组不重复
     * Constructs a map of the unique keys with unique values corresponding to their indices.
     *
     * @param keys a variable-length list of unique strings
     */
    public StringIndexMap(String... keys) {
        this.keys = keys;
        // With n keys there are 4 * highestOneBit(n) buckets, more than 2n, so the table is under
        // half full and probing always reaches an empty slot. For example, 5 keys give 16 buckets.
        int bucketCount = tableSize(this.keys.length);
        // 表的容量是不大于键数的最大2的幂的4倍
        this.buckets = new Entry[bucketCount];
        // The bucket count is a power of two, so slot & mask keeps any int slot, negative or
        // overflowed, in range.
        this.mask = bucketCount - 1;

        // 存储所有的keys到map
        for (int i = 0; i < this.keys.length;) {
            String key = this.keys[i];
            assert key != null : "The map doesn't accept null keys.";

            int slot = spreadHash(key.hashCode());

            // 线性寻址
            while (true) {
                int pos = slot & this.mask;

                // 当前位置没有元素，存放一个
                if (this.buckets[pos] == null) {
                    // 记录key及其下标
                    this.buckets[pos] = new Entry(key, i++);
                    break;
                }

                // 碰撞
                if (this.buckets[pos].key.equals(key)) { // 确认key相同
                    // A second copy could never be found, because lookup stops at the first match.
                    throw new IllegalArgumentException("duplicate key: " + key);
                }

                slot++;
            }
        }
    }

    /**
     * Returns the index corresponding to {@code key} if it exists in the map, otherwise -1.
     */
    public int indexOf(String key) {
        if (key == null) {
            return -1;
        }

        int slot = spreadHash(key.hashCode());

        // 线性寻址
        while (true) {
            int pos = slot & this.mask;

            // 还是为null返回-1
            Entry e = this.buckets[pos];
            // Entries are never removed, so an empty bucket means the key is not further along the
            // probe chain.
            if (e == null) {
                return -1;
            }

            if (e.key.equals(key)) {
                return e.index;
            }

            slot++;
        }
    }

    /**
     * 散列，均匀分布，所有位进行了hash
     */

    private static int spreadHash(int h) {
        // This folds high bits into the low bits, which are the only ones the mask keeps.
        h ^= (h >>> 20) ^ (h >>> 12);
        return h ^ (h >>> 7) ^ (h >>> 4);
    }

    /**
     * Return the size of the hash table: four times the highest power of two not greater than the
     * number of elements (treated as at least one), capped at MAX_CAPACITY.
     * <p>
     * 返回哈希表的大小：不大于元素数（至少按1计）的最大2的幂乘以4，上限为MAX_CAPACITY。
     *
     * @param numEltsAllocated the number of elements that will be stored in the hash table
     * @return the number of buckets to allocate
     */
    private static int tableSize(int numEltsAllocated) {
        if (numEltsAllocated < HALF_MAX_CAPACITY) {
            return Integer.highestOneBit(Math.max(numEltsAllocated, 1)) << 2;
        } else {
            assert numEltsAllocated < MAX_CAPACITY : "collection too large";
            return MAX_CAPACITY;
        }
    }

    static class Entry {
        final String key;
        final int index;
        Entry(String key, int index) {
            assert key != null;
            this.key = key;
            this.index = index;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(this.keys.length * 16).append('{');
        for (String key : this.keys) {
            sb.append(key).append(" : ").append(this.indexOf(key)).append("\r\n");
        }

        return sb.append('}').toString();
    }
}
