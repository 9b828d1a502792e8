#!/usr/bin/env python3
"""Writes a solid placeholder PNG: png.py OUT WIDTH HEIGHT RRGGBB[AA]"""
import struct, sys, zlib

def chunk(kind, data):
    return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)

def write(path, width, height, color):
    rgba = bytes.fromhex(color if len(color) == 8 else color + 'ff')
    raw = b''.join(b'\0' + rgba * width for _ in range(height))
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))

if __name__ == '__main__':
    write(sys.argv[1], int(sys.argv[2]), int(sys.argv[3]), sys.argv[4])
