/*
 * Groups label text, a distance and a count with an ARCore anchor and its scene node.
 */
package anchor

import com.google.ar.core.Anchor
import com.google.ar.sceneform.AnchorNode

data class AnchorInfoBean(
    var dataText:String,//圈对应的位置的文本
    val anchor: Anchor ,//本地锚点的位置
    var length: Double ,//指定模型的分层文本距离
    var count:Int=1     //折叠的in重复的key有多少个维度
){
    var anchorNode = AnchorNode(anchor)
}
