/*
 * Holds one configuration entry: a type plus optional data, version range, package and SDK range
 * strings, all nullable. The nested Builder collects the same fields through chained setters, and
 * build() copies them into a new ConfigEntity.
 */
package eu.ralravik.RalraVik_cz.data.webConfig

class ConfigEntity(val type: ConfigTypes?,
                   val data: String? = null,
                   val versionMax: String? = null,
                   val versionMin: String? = null,
                   val `package`: String? = null,
                   val sdkMax: String? = null,
                   val sdkMin: String? = null) {

    /**
     * Builder is a data class, so builders with equal fields compare equal; only type can be read
     * or written directly, the rest only through the setters.
     */
    data class Builder(
            var type: ConfigTypes? = null,
            private var data: String? = null,
            private var versionMax: String? = null,
            private var versionMin: String? = null,
            private var `package`: String? = null,
            private var sdkMax: String? = null,
            private var sdkMin: String? = null) {

        fun type(type: ConfigTypes) = apply { this.type = type }
        fun setData(data: String) = apply { this.data = data }

        fun setVersionMax(versionMax: String) = apply { this.versionMax = versionMax }
        fun setVersionMin(versionMin: String) = apply { this.versionMin = versionMin }

        fun setPackage(`package`: String) = apply { this.`package` = `package` }

        fun setSdkMax(sdkMax: String) = apply { this.sdkMax = sdkMax }
        fun setSdkMin(sdkMin: String) = apply { this.sdkMin = sdkMin }

        /**
         * Any field never set stays null, type included, so build() never rejects a partial
         * configuration.
         */
        fun build() = ConfigEntity(type, data, versionMax, versionMin, `package`, sdkMax, sdkMin)
    }
}
